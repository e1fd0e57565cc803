/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package photo.smile.hair.changer.engine.util;

public class Placeholder {
}
