/*
 * Declares one method returning a ModelProvider for type T.
 */
package unnamed;

/**
 * A module that hands out the provider of its component's model.
 */
public interface FeatureModule<T> {
    ModelProvider<T> getProvider();
}
