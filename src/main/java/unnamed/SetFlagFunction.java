/*
 * Callback that writes the flag into a setting item's switch state; both modes run the same steps.
 */
package unnamed;

public final class SetFlagFunction implements ProgressCallback {
   public final int mode;
   public final Boolean flag;

   public SetFlagFunction(Boolean flag, int mode) {
      this.mode = mode;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object p1) {
      boolean result = false;
      switch (this.mode) {
         case 0: {
            SettingItem setFlag = (SettingItem) p1;
            setFlag.getClass();
            // Items whose payload is not a SwitchState are left unchanged and yield false.
            SwitchState state = setFlag.payload instanceof SwitchState ? (SwitchState) setFlag.payload : null;
            if (state != null) {
               // TRUE stores 0, while FALSE or a null flag stores 1; the call then returns true.
               state.value = !ChannelFactory.areEqual(this.flag, Boolean.TRUE) ? 1 : 0;
               result = true;
            }
            return result;
         }
         default: {
            SettingItem item = (SettingItem) p1;
            item.getClass();
            SwitchState state = item.payload instanceof SwitchState ? (SwitchState) item.payload : null;
            if (state != null) {
               state.value = !ChannelFactory.areEqual(this.flag, Boolean.TRUE) ? 1 : 0;
               result = true;
            }
            return result;
         }
      }
   }
}
