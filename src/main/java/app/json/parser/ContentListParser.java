package app.json.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import app.data.ContentDataList;
import app.util.ValueParsers;

/**
 * Reads a list of values: flat (one value, or an array of them) or nested in an object under the
 * given names. A multi-dimensional value is an array read as one value.
 */
abstract class ContentListParser {
  static ContentDataList parseList(JsonReader reader, LottieComposition composition,
      ValueParsers.ValueParser parser, JsonReader.Options names, boolean isNested,
      boolean multiDimensional) throws IOException {
    ContentDataList list = new ContentDataList();
    // Flat input has no enclosing object, so no names are matched.
    if (!isNested) {
      readValues(reader, parser, multiDimensional, list);
      return list;
    }
    reader.beginObject();
    while (reader.hasNext()) {
      if (reader.selectName(names) == -1) {
        reader.skipName();
        reader.skipValue();
      } else if (reader.peek() == JsonReader.Token.STRING) {
        composition.addWarning("Lottie doesn't support expressions.");
        reader.skipValue();
      } else {
        readValues(reader, parser, multiDimensional, list);
      }
    }
    reader.endObject();
    return list;
  }

  private static void readValues(JsonReader reader, ValueParsers.ValueParser parser,
      boolean multiDimensional, ContentDataList list) throws IOException {
    // Without multiDimensional, an array holds several values: [1, 2] adds two entries. With it,
    // the whole array is one value.
    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY && !multiDimensional) {
      reader.beginArray();
      while (reader.hasNext()) {
        list.add(parser.parse(reader));
      }
      reader.endArray();
    } else {
      list.add(parser.parse(reader));
    }
  }
}
