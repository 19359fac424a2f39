/*
 * Declares an empty public class with no fields or methods.
 */
package MelnoVio;

public class GameDesign {
}
