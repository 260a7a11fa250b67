/*
 * Reads one mask object, field by field, into a Mask. Names are matched as plain strings: "mode"
 * maps a one-letter code to a mask mode, "pt" and "o" hand off to AnimatableParsers, "inv" sets
 * the inverted flag, and any other name has its value skipped. A field missing from the object
 * leaves its null or false default in the returned Mask.
 */
package app.json.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Logger;

import java.io.IOException;

abstract class MaskParser {
  static Mask parseMask(JsonReader reader, LottieComposition composition) throws IOException {
    Mask.MaskMode maskMode = null;
    AnimatableShapeValue maskPath = null;
    AnimatableIntegerValue opacity = null;
    boolean inverted = false;

    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
          case "mode":
              String mode = reader.nextString();
              switch (mode) {
                  case "s":
                      maskMode = Mask.MaskMode.MASK_MODE_SUBTRACT;
                      break;
                  case "i":
                      // Intersect adds a warning to the composition, so the caller can see it, and
                      // then still stores the intersect mode.
                      composition.addWarning(
                              "Animation contains intersect masks. They are not supported but will be treated like add"
                                      + " masks.");
                      maskMode = Mask.MaskMode.MASK_MODE_INTERSECT;
                      break;
                  case "n":
                      maskMode = Mask.MaskMode.MASK_MODE_NONE;
                      break;
                  case "a":
                      maskMode = Mask.MaskMode.MASK_MODE_ADD;
                      break;
                  // Any other letter, including an empty string, is logged and falls back to add.
                  default:
                      Logger.warning("Unknown mask mode " + mode + ". Defaulting to Add.");
                      maskMode = Mask.MaskMode.MASK_MODE_ADD;
              }
              // Here continue and break both move straight to the next name, because nothing
              // follows the switch inside the loop.
              continue;
        case "pt":
          maskPath = AnimatableParsers.parseShape(reader, composition);
          continue;
        case "o":
          opacity = AnimatableParsers.parseOpacity(reader, composition);
          continue;
        case "inv":
          inverted = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }
    // endObject must come after the loop so the reader leaves this mask object fully consumed.
    reader.endObject();
    return new Mask(maskMode, maskPath, opacity, inverted);
  }
}
