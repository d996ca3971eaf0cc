/*
 * Fold postures that KbProfile.posture derives from the half-opened and fold-direction flags.
 */
package `fun`.harshit.keelkeyboard.ime

enum class Posture { Flat, TableTop, Book }
