package app.json.parser;

import java.io.EOFException;

import app.composition.LottieComposition;

import app.content.ContentModel;

import app.json.JsonReader;

import app.util.ValueParsers;

import app.data.ContentDataList;

abstract class ContentsParser {
  static ContentModel parseContents(JsonReader reader, LottieComposition composition) throws EOFException {
    // Peeks before parsing. An object token marks nested data. Any other token, such as an array,
    // is parsed flat.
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
