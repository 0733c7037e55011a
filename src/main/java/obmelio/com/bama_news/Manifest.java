/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package obmelio.com.bama_news;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "obmelio.com.bama_news.permission.C2D_MESSAGE";
  }
}
