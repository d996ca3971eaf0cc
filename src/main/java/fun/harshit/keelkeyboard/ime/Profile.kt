/*
 * Profile picked by KbProfile.choose: Inner at 600 dp width or more, else Cover.
 */
package `fun`.harshit.keelkeyboard.ime

enum class Profile { Cover, Inner }
