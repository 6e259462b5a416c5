/*
 * Static factories, one for each outgoing action of the home destination, each wrapping the action
 * id in an ActionOnlyNavDirections that carries no arguments. The private constructor keeps the
 * class from being instantiated.
 */
package com.norverex.babynamesgenerator;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  public static NavDirections actionHomeFragmentToNamesFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_namesFragment);
  }

  public static NavDirections actionHomeFragmentToAboutFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_aboutFragment);
  }

  public static NavDirections actionHomeFragmentToFavoritesFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_favoritesFragment);
  }
}
