package image.transform;

/**
 * Immutable entry pairing an input class and an output class with the transform between them.
 */
public final class TypeTransformEntry {

    public final Class inputType;


    public final Class outputType;

    public final ImageTransform transform;

    public TypeTransformEntry(Class inputType, Class outputType, ImageTransform transform) {
        this.inputType = inputType;
        this.outputType = outputType;
        this.transform = transform;
    }
}
