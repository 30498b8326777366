/*
 * Static access point returning GoldRepository.getInstance() as the user repository.
 */
package unnamed;

public class UserRepositoryProvider {

  public static GoldRepository provideUserRepository() {
    return GoldRepository.getInstance();
  }
}
