package unnamed;

/**
 * Only named as a type by BindingFactory.
 */
public interface FeatureComponent {
}
