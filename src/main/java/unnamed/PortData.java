package unnamed;

import androidx.annotation.Nullable;

public class PortData {
   private String data;
   private PortInfo[] ports;
   
   /**
    * Leaves ports null, so getPorts returns null.
    */
   public PortData(@Nullable String data) {
      this.data = data;
   }
   
   @Nullable
   public String getData() {
      return this.data;
   }
   
   @Nullable
   public PortInfo[] getPorts() {
      return this.ports;
   }

   public PortData(@Nullable String data, @Nullable PortInfo[] ports) {
      this.data = data;
      this.ports = ports;
   }
}
