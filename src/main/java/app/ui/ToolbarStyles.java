/*
 * Defines two static locals with policy M.Y_2.g and defaults H1.h_2(6) and H1.h_2(7).
 * ShortcutState reads them through z.k.
 */
package app.ui;

public abstract class ToolbarStyles {
   public static final M.A_2 primaryStyle;
   public static final M.A_2 secondaryStyle;

   static {
      H1.h_2 primaryDefault = new H1.h_2(6);
      M.Y_2 policy = M.Y_2.g;
      primaryStyle = new M.A_2(policy, primaryDefault);
      H1.h_2 secondaryDefault = new H1.h_2(7);
      secondaryStyle = new M.A_2(policy, secondaryDefault);
   }
}
