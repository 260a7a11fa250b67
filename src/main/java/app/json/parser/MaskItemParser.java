package app.json.parser;

import java.io.EOFException;

import app.json.JsonReader;

import app.model.MaskItem;

abstract class MaskItemParser {
  private static final JsonReader.Options MASK_NAMES = JsonReader.Options.of("nm", "mm", "hd");

  /**
   * Reads fields of an object the caller has already opened. The caller is responsible for
   * beginObject and endObject.
   */
  static MaskItem parseMaskItem(JsonReader reader)
      throws EOFException {
    String maskName = null;
    MaskItem.Mode maskMode = null;
    boolean inverted = false;
    while (reader.hasNext()) {
      switch (reader.selectName(MASK_NAMES)) {
        case 0:
          maskName = reader.nextString();
          break;
        case 1:
          maskMode = MaskItem.Mode.forId(reader.nextInt());
          break;
        case 2:
          inverted = reader.nextBoolean();
          break;
          // An unmatched name is skipped together with its value, so the next pass starts at a
          // name.
          default:
              reader.skipName();
              reader.skipValue();
      }
    }
    return new MaskItem(maskName, maskMode, inverted);
  }
}
