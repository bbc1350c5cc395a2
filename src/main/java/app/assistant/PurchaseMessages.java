/*
 * Holds one shared text constant announcing an acknowledged purchase.
 */
package app.assistant;

public class PurchaseMessages {

	public static String purchaseAcknowledgedMessage = "Purchase Acknowledged";
}
