/*
 * Three display modes, in ordinal order NONE, FIT_TO_SCREEN, FIT_IF_BIGGER.
 */
package imagezoom;

public enum ImageDisplayType {

    NONE,

    FIT_TO_SCREEN,

    FIT_IF_BIGGER;
    
     ImageDisplayType() {
     }

}
