/*
 * Reads merge-paths fields into a MergePaths, matching names by their index in NAMES: 0 is the
 * name, 1 is a numeric mode mapped through MergePathsMode.forId, and 2 is the hidden flag.
 */
package app.json.parser;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

abstract class MergePathsParser {
  private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "mm", "hd");

  static MergePaths parse(JsonReader reader)
      throws IOException {
    String name = null;
    MergePaths.MergePathsMode mode = null;
    boolean hidden = false;
    // The loop neither begins nor ends the object, so the caller must already be inside it and
    // must close it afterwards.
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          mode = MergePaths.MergePathsMode.forId(reader.nextInt());
          break;
        case 2:
          hidden = reader.nextBoolean();
          break;
          default:
              reader.skipName();
              reader.skipValue();
      }
    }
    return new MergePaths(name, mode, hidden);
  }
}
