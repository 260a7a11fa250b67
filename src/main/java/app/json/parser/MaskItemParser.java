package app.json.parser;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

abstract class MaskItemParser {
  private static final JsonReader.Options MASK_NAMES = JsonReader.Options.of("nm", "mm", "hd");

  /**
   * Reads fields of an object the caller has already opened. The caller is responsible for
   * beginObject and endObject.
   */
  static MergePaths parseMaskItem(JsonReader reader)
      throws IOException {
    String maskName = null;
    MergePaths.MergePathsMode maskMode = null;
    boolean inverted = false;
    while (reader.hasNext()) {
      switch (reader.selectName(MASK_NAMES)) {
        case 0:
          maskName = reader.nextString();
          break;
        case 1:
          maskMode = MergePaths.MergePathsMode.forId(reader.nextInt());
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
    return new MergePaths(maskName, maskMode, inverted);
  }
}
