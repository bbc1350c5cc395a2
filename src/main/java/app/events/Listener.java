/*
 * Callback that receives a result as a Chainable event.
 */
package app.events;

public interface Listener
{
	public void onResult(Chainable<?> event);
}
