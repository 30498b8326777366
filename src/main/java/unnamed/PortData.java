/*
 * Pairs a nullable string message with an optional array of WebMessagePortCompat ports; after the
 * one-argument constructor, getPorts returns null.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.webkit.WebMessagePortCompat;

public class PortData {
   private String data;
   private WebMessagePortCompat[] ports;
   
   public PortData(@Nullable String data) {
      this.data = data;
   }
   
   @Nullable
   public String getData() {
      return this.data;
   }
   
   @Nullable
   public WebMessagePortCompat[] getPorts() {
      return this.ports;
   }

   public PortData(@Nullable String data, @Nullable WebMessagePortCompat[] ports) {
      this.data = data;
      this.ports = ports;
   }
}
