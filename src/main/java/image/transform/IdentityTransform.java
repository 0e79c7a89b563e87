/*
 * Transform that returns its input unchanged; the shared INSTANCE is enough, since it has no
 * state.
 */
package image.transform;

import options.LoadOptions;

import resource.ResourceHolder;

public final class IdentityTransform implements ImageTransform {

    public final static IdentityTransform INSTANCE = new IdentityTransform();
    @Override
    public final ResourceHolder transform(ResourceHolder resource, LoadOptions options) {
        return resource;
    }
}
