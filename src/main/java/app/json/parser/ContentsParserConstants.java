/*
 * Shares one prebuilt JsonReader.Options that matches only the name "k".
 */
package app.json.parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

abstract class ContentsParserConstants {
  static final JsonReader.Options NAMES = JsonReader.Options.of("k");
}
