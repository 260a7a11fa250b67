/*
 * Parses a contents value into a ContentModel. It checks whether the reader sits at an object and
 * passes that flag, the default value parser and ContentsParserConstants.NAMES to
 * ContentListParser.parseList, then wraps the resulting list with the composition.
 */
package app.json.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

import app.content.ContentModel;

import app.util.ValueParsers;

import app.data.ContentDataList;

abstract class ContentsParser {
  static ContentModel parseContents(JsonReader reader, LottieComposition composition) throws IOException {
    boolean isNested = reader.peek() == JsonReader.Token.BEGIN_OBJECT;

    ContentDataList contentData =
        ContentListParser.parseList(
            reader,
            composition,
            ValueParsers.defaultParser(),
            ContentsParserConstants.NAMES,
            isNested,
            false);

    return new ContentModel(composition, contentData);
  }
}
