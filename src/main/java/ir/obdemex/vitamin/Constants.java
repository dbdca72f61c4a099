/*
 * Asset paths for the two fonts loaded as typefaces.
 */
package ir.obdemex.vitamin;

/**
 * font asset paths
 */

public class Constants {
    public static final String BYEKAN="font/BYekan.ttf";
    public static final String BROYA="font/BROYA.ttf";

}
