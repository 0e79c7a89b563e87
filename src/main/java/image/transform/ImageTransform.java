/*
 * Contract for turning one loaded resource into another, given the load options.
 */
package image.transform;

import options.LoadOptions;

import resource.ResourceHolder;

public interface ImageTransform {
    public ResourceHolder transform(ResourceHolder resource, LoadOptions options);
}
