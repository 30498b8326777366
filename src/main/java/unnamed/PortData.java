package unnamed;

public class PortData {
   private String data;
   private PortInfo[] ports;
   
   /**
    * Leaves ports null, so getPorts returns null.
    */
   public PortData(@Nullable3 String data) {
      this.data = data;
   }
   
   @Nullable3
   public String getData() {
      return this.data;
   }
   
   @Nullable3
   public PortInfo[] getPorts() {
      return this.ports;
   }

   public PortData(@Nullable3 String data, @Nullable3 PortInfo[] ports) {
      this.data = data;
      this.ports = ports;
   }
}
