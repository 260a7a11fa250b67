package app.data;

import java.util.ArrayList;

/**
 * The values read for one content entry, in document order.
 */
public class ContentDataList extends ArrayList<Object> {
}
