/*
 * Empty final class that implements i4.a_2 without adding any members.
 */
package app.functions;

public final class FunctionsComponent implements i4.a_2 {

}
