/*
 * Holds four connectivity flags with no setters and compares them by value. equals matches all
 * four, and hashCode gives each flag its own hex digit, so distinct combinations hash differently.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * Connectivity state of a network.
 *
 */
public class NetworkCapabilitiesState {
  private boolean connected;
  private boolean validated;
  private boolean metered;
  private boolean notRoaming;

  public NetworkCapabilitiesState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
    this.connected = connected;
    this.validated = validated;
    this.metered = metered;
    this.notRoaming = notRoaming;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof NetworkCapabilitiesState)) {
      return false;
    } else {
      final NetworkCapabilitiesState other = (NetworkCapabilitiesState) obj;
      return connected == other.connected &&
          validated == other.validated &&
          metered == other.metered &&
          notRoaming == other.notRoaming;
    }
  }

  @Override
  public int hashCode() {
    // Example: connected and metered only give 0x1 + 0x100 = 0x101; all four give 0x1111.
    int result = 0;
    if(connected) {
      result = result + 0x1;
    }
    if(validated) {
      result = result + 0x10;
    }
    if(metered) {
      result = result + 0x100;
    }
    if(notRoaming) {
      result = result + 0x1000;
    }
    return result;
  }

  public boolean isConnected() {
    return connected;
  }

  public boolean isMetered() {
    return metered;
  }

  public boolean isNotRoaming() {
    return notRoaming;
  }

  public boolean isValidated() {
    return validated;
  }

  /**
   * Formats every flag as true or false inside brackets, in the order connected, validated,
   * metered, notRoaming.
   */
  @NonNull
  @Override
  public String toString() {
    return String.format(
        "[ Connected=%b Validated=%b Metered=%b NotRoaming=%b ]",
        connected, validated, metered, notRoaming);
  }
}
