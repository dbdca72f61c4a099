package ir.obdemex.vitamin.helper;

import java.util.ArrayList;

/**
 * The tags that SearchActivity shows, in the order they were first seen.
 */
public class MyArrayList extends ArrayList<String> {
}
