/*
 * Builds the navigation action from the names list to the favorite dialog, carrying up to three
 * optional arguments: a Name, a Favorite and a favorite id. Setters store values in a map.
 * getArguments turns that map into a Bundle in which all three keys are always present, using null
 * or -1 for any argument that was never set. equals, hashCode and toString work from the same
 * getters plus the fixed action id.
 */
package com.norverex.babynamesgenerator;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.norverex.babynamesgenerator.favorites_database.Favorite;
import com.norverex.babynamesgenerator.names_database.Name;

import java.io.Serializable;
import java.util.HashMap;

public class NamesFragmentDirections {
  /**
   * Only static factory methods are used; no instances are created.
   */
  private NamesFragmentDirections() {
  }

  @NonNull
  public static ActionNamesFragmentToDialogFavoriteFragment actionNamesFragmentToDialogFavoriteFragment(
      ) {
    return new ActionNamesFragmentToDialogFavoriteFragment();
  }

  public static class ActionNamesFragmentToDialogFavoriteFragment implements NavDirections {
    /**
     * Holds only the arguments actually set, keyed by the same strings later used in the Bundle;
     * getArguments checks key presence to fill in defaults.
     */
    private final HashMap arguments = new HashMap();

    private ActionNamesFragmentToDialogFavoriteFragment() {
    }

    /**
     * Each setter returns this, so calls can be chained before navigate.
     */
    @NonNull
    public ActionNamesFragmentToDialogFavoriteFragment setNAME(@Nullable Name NAME) {
      this.arguments.put("NAME", NAME);
      return this;
    }

    @NonNull
    public ActionNamesFragmentToDialogFavoriteFragment setFAVORITENAME(
        @Nullable Favorite FAVORITENAME) {
      this.arguments.put("FAVORITE_NAME", FAVORITENAME);
      return this;
    }

    @NonNull
    public ActionNamesFragmentToDialogFavoriteFragment setFAVORITEID(int FAVORITEID) {
      this.arguments.put("FAVORITE_ID", FAVORITEID);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("NAME")) {
        Name NAME = (Name) arguments.get("NAME");
        // A null value goes through putParcelable whatever the type is; a non-null Name must be
        // Parcelable or Serializable, or the call throws.
        if (Parcelable.class.isAssignableFrom(Name.class) || NAME == null) {
          __result.putParcelable("NAME", Parcelable.class.cast(NAME));
        } else if (Serializable.class.isAssignableFrom(Name.class)) {
          __result.putSerializable("NAME", Serializable.class.cast(NAME));
        } else {
          throw new UnsupportedOperationException(Name.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset Name is still written as a null entry, so the receiver always finds the key.
        __result.putSerializable("NAME", null);
      }
      if (arguments.containsKey("FAVORITE_NAME")) {
        Favorite FAVORITE_NAME = (Favorite) arguments.get("FAVORITE_NAME");
        if (Parcelable.class.isAssignableFrom(Favorite.class) || FAVORITE_NAME == null) {
          __result.putParcelable("FAVORITE_NAME", Parcelable.class.cast(FAVORITE_NAME));
        } else if (Serializable.class.isAssignableFrom(Favorite.class)) {
          __result.putSerializable("FAVORITE_NAME", Serializable.class.cast(FAVORITE_NAME));
        } else {
          throw new UnsupportedOperationException(Favorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("FAVORITE_NAME", null);
      }
      if (arguments.containsKey("FAVORITE_ID")) {
        __result.putInt("FAVORITE_ID", (int) arguments.get("FAVORITE_ID"));
      } else {
        // An unset id defaults to -1, the same value the names fragment uses for "no favorite".
        __result.putInt("FAVORITE_ID", -1);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Name getNAME() {
      return (Name) arguments.get("NAME");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Favorite getFAVORITENAME() {
      return (Favorite) arguments.get("FAVORITE_NAME");
    }

    /**
     * Reads the stored value only; the -1 default exists only in getArguments.
     */
    @SuppressWarnings("unchecked")
    public int getFAVORITEID() {
      return (int) arguments.get("FAVORITE_ID");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNamesFragmentToDialogFavoriteFragment that = (ActionNamesFragmentToDialogFavoriteFragment) object;
      // Key presence is compared as well as value, so an explicitly set null differs from an
      // argument that was never set.
      if (arguments.containsKey("NAME") != that.arguments.containsKey("NAME")) {
        return false;
      }
      if (getNAME() != null ? !getNAME().equals(that.getNAME()) : that.getNAME() != null) {
        return false;
      }
      if (arguments.containsKey("FAVORITE_NAME") != that.arguments.containsKey("FAVORITE_NAME")) {
        return false;
      }
      if (getFAVORITENAME() != null ? !getFAVORITENAME().equals(that.getFAVORITENAME()) : that.getFAVORITENAME() != null) {
        return false;
      }
      if (arguments.containsKey("FAVORITE_ID") != that.arguments.containsKey("FAVORITE_ID")) {
        return false;
      }
      if (getFAVORITEID() != that.getFAVORITEID()) {
        return false;
      }
      // The action id is a fixed resource, so this test passes whenever the classes match.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Standard 31-based combination over the two objects, the id and the action id; null objects
      // contribute 0.
      int result = 1;
      result = 31 * result + (getNAME() != null ? getNAME().hashCode() : 0);
      result = 31 * result + (getFAVORITENAME() != null ? getFAVORITENAME().hashCode() : 0);
      result = 31 * result + getFAVORITEID();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNamesFragmentToDialogFavoriteFragment(actionId=" + getActionId() + "){"
          + "NAME=" + getNAME()
          + ", FAVORITENAME=" + getFAVORITENAME()
          + ", FAVORITEID=" + getFAVORITEID()
          + "}";
    }

    /**
     * Resource id of the navigation action that this object triggers.
     */
    @Override
    public int getActionId() {
      return R.id.action_namesFragment_to_dialogFavoriteFragment;
    }
  }
}
