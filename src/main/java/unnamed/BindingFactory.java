/*
 * Abstract feature module whose subclasses create a binding from a view context and request
 * parameters.
 */
package unnamed;

public abstract class BindingFactory implements FeatureModule<FeatureComponent> {
    public abstract ComponentBinding createBinding(ViewContext context, RequestParams params);

    @Override
    public abstract ModelProvider<FeatureComponent> getProvider();
}
