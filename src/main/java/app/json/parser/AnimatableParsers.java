/*
 * Reaches Lottie's parseShapeData and parseInteger by reflection: each public helper names its
 * method, and parse looks it up on AnimatableValueParser, opens it and calls it on the reader and
 * composition.
 */
package app.json.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Lottie's own animatable value parsers, which AnimatableValueParser keeps package-private.
 */
abstract class AnimatableParsers {
  static AnimatableShapeValue parseShape(JsonReader reader, LottieComposition composition) throws IOException {
    return (AnimatableShapeValue) parse("parseShapeData", reader, composition);
  }

  static AnimatableIntegerValue parseOpacity(JsonReader reader, LottieComposition composition) throws IOException {
    return (AnimatableIntegerValue) parse("parseInteger", reader, composition);
  }

  private static Object parse(String name, JsonReader reader, LottieComposition composition) throws IOException {
    try {
      // The method is looked up again on every call; invoke passes null as receiver, which Java
      // allows only for a static method.
      Method method = AnimatableValueParser.class.getDeclaredMethod(name, JsonReader.class, LottieComposition.class);
      method.setAccessible(true);
      return method.invoke(null, reader, composition);
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof IOException) {
        throw (IOException) e.getCause();
      }
      throw new IllegalStateException(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
