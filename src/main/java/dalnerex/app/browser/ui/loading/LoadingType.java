/*
 * Maps each loading style to an animation class and creates an instance of it by reflection on
 * demand; DOUBLE_CIRCLE is the only constant. create calls the class's no-argument constructor on
 * every call, so each caller gets a new object. If construction throws, the stack trace is printed
 * and null is returned. The cast to T is unchecked, so the caller's expected type must match
 * implClass.
 */
package dalnerex.app.browser.ui.loading;

import app.browser.vpn.dialogs.DoubleCircleAnimation;
import app.browser.vpn.dialogs.LoadingAnimation;

public enum LoadingType {
   DOUBLE_CIRCLE(DoubleCircleAnimation.class);

   public final Class<?> implClass;

   public <T extends LoadingAnimation> T create() {
      T instance;
      try {
         instance = (T) this.implClass.newInstance();
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }

      return instance;
   }

   private LoadingType(Class<?> implClass) {
      this.implClass = implClass;
   }
}
