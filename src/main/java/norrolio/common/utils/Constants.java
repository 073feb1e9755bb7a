/*
 * Declares a public class that has no fields or methods.
 */
package norrolio.common.utils;

public class Constants
{
}
