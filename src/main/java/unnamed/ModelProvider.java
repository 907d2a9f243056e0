package unnamed;

/**
 * Only named as a type by FeatureModule and BindingFactory.
 */
public interface ModelProvider<T> {
}
