package app.content;

import com.airbnb.lottie.LottieComposition;

import app.data.ContentDataList;

/**
 * The parsed values of one content entry and the composition they belong to.
 */
public class ContentModel {
  public final LottieComposition composition;
  public final ContentDataList data;

  /**
   * Both fields are stored as given. Neither is checked for null.
   */
  public ContentModel(LottieComposition composition, ContentDataList data) {
    this.composition = composition;
    this.data = data;
  }
}
