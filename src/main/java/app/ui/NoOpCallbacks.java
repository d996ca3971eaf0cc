/*
 * Implements Y.m_2 without declaring any members of its own.
 */
package app.ui;

public final class NoOpCallbacks implements Y.m_2 {
}
