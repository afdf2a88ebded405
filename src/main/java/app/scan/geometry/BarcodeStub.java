/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package app.scan.geometry;

public class BarcodeStub
{
}
