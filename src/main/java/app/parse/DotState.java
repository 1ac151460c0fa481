/*
 * Three package-private states, ordered by ordinal from zero to two.
 */
package app.parse;

enum DotState {
    BEGINNING,
    MIDDLE,
    AFTER_DOT
}
