/*
 * Turns a JSON value into plain Java objects: defaultParser returns a ValueParser backed by
 * readValue, which recurses into arrays and objects.
 */
package app.util;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ValueParsers {
  public interface ValueParser {
    Object parse(JsonReader reader) throws IOException;
  }

  /**
   * Reads any JSON value: an array as a List, an object as a Map, a number as a Double.
   */
  public static ValueParser defaultParser() {
    return ValueParsers::readValue;
  }

  /**
   * Each branch consumes exactly one value, so the reader is left at the next sibling.
   */
  private static Object readValue(JsonReader reader) throws IOException {
    switch (reader.peek()) {
      case BEGIN_ARRAY:
        List<Object> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
          list.add(readValue(reader));
        }
        reader.endArray();
        return list;
      case BEGIN_OBJECT:
        Map<String, Object> map = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
          // LinkedHashMap keeps the document's key order; a repeated key keeps its last value.
          map.put(reader.nextName(), readValue(reader));
        }
        reader.endObject();
        return map;
      case STRING:
        return reader.nextString();
      case NUMBER:
        // Integers come back as Double too, so 3 becomes 3.0.
        return reader.nextDouble();
      case BOOLEAN:
        return reader.nextBoolean();
      // JSON null and any other token are skipped and returned as null.
      default:
        reader.skipValue();
        return null;
    }
  }
}
