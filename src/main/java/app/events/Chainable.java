/*
 * Self-typed interface: put takes a class and a consumer of it and returns the implementing type,
 * so calls can chain.
 */
package app.events;

import androidx.core.util.Consumer;

public interface Chainable<T extends Chainable<T>>
{
	public <U> T put(Class<U> clazz, Consumer<? super U> consumer);
}
