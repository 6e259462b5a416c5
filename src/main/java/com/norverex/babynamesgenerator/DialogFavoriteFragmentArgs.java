/*
 * Carries the favorite dialog's three navigation arguments, a Name, a Favorite and an int id, in
 * one HashMap keyed by NAME, FAVORITE_NAME and FAVORITE_ID. fromBundle and fromSavedStateHandle
 * read the arguments in and fill any missing key with null or -1. toBundle and toSavedStateHandle
 * write them back out with the same defaults. The nested Builder fills its own map through
 * setters, and build copies that map into a new instance. equals, hashCode and toString all read
 * the values through the getters.
 */
package com.norverex.babynamesgenerator;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.norverex.babynamesgenerator.favorites_database.Favorite;
import com.norverex.babynamesgenerator.names_database.Name;

import java.io.Serializable;
import java.util.HashMap;

public class DialogFavoriteFragmentArgs implements NavArgs {
  /**
   * Raw map holding all three values. Every read casts, which is why the accessors suppress
   * unchecked warnings. Once fromBundle or fromSavedStateHandle returns, all three keys are
   * present.
   */
  private final HashMap arguments = new HashMap();

  private DialogFavoriteFragmentArgs() {
  }

  /**
   * Copies the entries, so later changes to the Builder's map do not reach this instance.
   */
  private DialogFavoriteFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DialogFavoriteFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DialogFavoriteFragmentArgs __result = new DialogFavoriteFragmentArgs();
    // Sets the class loader so the Name and Favorite values in the bundle can be unmarshalled with
    // the app's own classes.
    bundle.setClassLoader(DialogFavoriteFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("NAME")) {
      // The check runs on the Name class, not on the value, so it gives the same answer on every
      // call. A null stored under NAME passes through as null.
      if (Parcelable.class.isAssignableFrom(Name.class) || Serializable.class.isAssignableFrom(Name.class)) {
        Name NAME = (Name) bundle.get("NAME");
        __result.arguments.put("NAME", NAME);
      } else {
        throw new UnsupportedOperationException(Name.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent key is stored as null, so getNAME returns null and containsKey still finds the
      // key.
      __result.arguments.put("NAME", null);
    }
    if (bundle.containsKey("FAVORITE_NAME")) {
      if (Parcelable.class.isAssignableFrom(Favorite.class) || Serializable.class.isAssignableFrom(Favorite.class)) {
        Favorite FAVORITE_NAME = (Favorite) bundle.get("FAVORITE_NAME");
        __result.arguments.put("FAVORITE_NAME", FAVORITE_NAME);
      } else {
        throw new UnsupportedOperationException(Favorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.arguments.put("FAVORITE_NAME", null);
    }
    if (bundle.containsKey("FAVORITE_ID")) {
      int FAVORITE_ID = bundle.getInt("FAVORITE_ID");
      __result.arguments.put("FAVORITE_ID", FAVORITE_ID);
    } else {
      // -1 is the marker that DialogFavoriteFragment treats as no stored favorite.
      __result.arguments.put("FAVORITE_ID", -1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DialogFavoriteFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DialogFavoriteFragmentArgs __result = new DialogFavoriteFragmentArgs();
    // Unlike fromBundle, no Parcelable or Serializable check runs here; the stored value is only
    // cast.
    if (savedStateHandle.contains("NAME")) {
      Name NAME = (Name) savedStateHandle.get("NAME");
      __result.arguments.put("NAME", NAME);
    } else {
      __result.arguments.put("NAME", null);
    }
    if (savedStateHandle.contains("FAVORITE_NAME")) {
      Favorite FAVORITE_NAME = (Favorite) savedStateHandle.get("FAVORITE_NAME");
      __result.arguments.put("FAVORITE_NAME", FAVORITE_NAME);
    } else {
      __result.arguments.put("FAVORITE_NAME", null);
    }
    if (savedStateHandle.contains("FAVORITE_ID")) {
      // Unboxing the Integer means a FAVORITE_ID entry that holds null throws
      // NullPointerException.
      int FAVORITE_ID = (Integer) savedStateHandle.get("FAVORITE_ID");
      __result.arguments.put("FAVORITE_ID", FAVORITE_ID);
    } else {
      __result.arguments.put("FAVORITE_ID", -1);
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

  @SuppressWarnings("unchecked")
  public int getFAVORITEID() {
    // Unboxes the stored Integer, which throws NullPointerException if FAVORITE_ID was never put.
    // That happens only for instances built by a Builder without setFAVORITEID.
    return (int) arguments.get("FAVORITE_ID");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("NAME")) {
      Name NAME = (Name) arguments.get("NAME");
      // A null value takes the putParcelable branch whatever the class, so null is written under
      // the key as a null Parcelable.
      if (Parcelable.class.isAssignableFrom(Name.class) || NAME == null) {
        __result.putParcelable("NAME", Parcelable.class.cast(NAME));
      } else if (Serializable.class.isAssignableFrom(Name.class)) {
        __result.putSerializable("NAME", Serializable.class.cast(NAME));
      } else {
        throw new UnsupportedOperationException(Name.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Reached only by Builder-made instances that never set NAME; the key is then written with a
      // null value.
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
      int FAVORITE_ID = (Integer) arguments.get("FAVORITE_ID");
      __result.putInt("FAVORITE_ID", FAVORITE_ID);
    } else {
      // Uses the same -1 default as fromBundle, so a round trip through toBundle and fromBundle
      // keeps the no-favorite marker.
      __result.putInt("FAVORITE_ID", -1);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, writing each value with set and using the same null and -1 defaults.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("NAME")) {
      Name NAME = (Name) arguments.get("NAME");
      if (Parcelable.class.isAssignableFrom(Name.class) || NAME == null) {
        __result.set("NAME", Parcelable.class.cast(NAME));
      } else if (Serializable.class.isAssignableFrom(Name.class)) {
        __result.set("NAME", Serializable.class.cast(NAME));
      } else {
        throw new UnsupportedOperationException(Name.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("NAME", null);
    }
    if (arguments.containsKey("FAVORITE_NAME")) {
      Favorite FAVORITE_NAME = (Favorite) arguments.get("FAVORITE_NAME");
      if (Parcelable.class.isAssignableFrom(Favorite.class) || FAVORITE_NAME == null) {
        __result.set("FAVORITE_NAME", Parcelable.class.cast(FAVORITE_NAME));
      } else if (Serializable.class.isAssignableFrom(Favorite.class)) {
        __result.set("FAVORITE_NAME", Serializable.class.cast(FAVORITE_NAME));
      } else {
        throw new UnsupportedOperationException(Favorite.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("FAVORITE_NAME", null);
    }
    if (arguments.containsKey("FAVORITE_ID")) {
      int FAVORITE_ID = (Integer) arguments.get("FAVORITE_ID");
      __result.set("FAVORITE_ID", FAVORITE_ID);
    } else {
      __result.set("FAVORITE_ID", -1);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DialogFavoriteFragmentArgs that = (DialogFavoriteFragmentArgs) object;
    // Presence is compared before the values. An instance holding NAME as null therefore differs
    // from one without the key, even though getNAME returns null for both.
    if (arguments.containsKey("NAME") != that.arguments.containsKey("NAME")) {
      return false;
    }
    // Name and Favorite are compared with their own equals methods, and two nulls count as equal.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each step multiplies by 31 and adds the next field's hash. With both objects null and an id
    // of 5 the result is ((1*31+0)*31+0)*31+5 = 29796.
    result = 31 * result + (getNAME() != null ? getNAME().hashCode() : 0);
    result = 31 * result + (getFAVORITENAME() != null ? getFAVORITENAME().hashCode() : 0);
    result = 31 * result + getFAVORITEID();
    return result;
  }

  @Override
  public String toString() {
    return "DialogFavoriteFragmentArgs{"
        + "NAME=" + getNAME()
        + ", FAVORITENAME=" + getFAVORITENAME()
        + ", FAVORITEID=" + getFAVORITEID()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(@NonNull DialogFavoriteFragmentArgs original) {
      // Copies the entries of an existing instance so its values can be changed and rebuilt
      // without altering it.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public DialogFavoriteFragmentArgs build() {
      // The constructor copies the map, so setters called after build do not change instances
      // already built.
      DialogFavoriteFragmentArgs result = new DialogFavoriteFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setNAME(@Nullable Name NAME) {
      this.arguments.put("NAME", NAME);
      return this;
    }

    @NonNull
    public Builder setFAVORITENAME(@Nullable Favorite FAVORITENAME) {
      this.arguments.put("FAVORITE_NAME", FAVORITENAME);
      return this;
    }

    @NonNull
    public Builder setFAVORITEID(int FAVORITEID) {
      this.arguments.put("FAVORITE_ID", FAVORITEID);
      return this;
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

    @SuppressWarnings("unchecked")
    public int getFAVORITEID() {
      // Unboxing throws NullPointerException if setFAVORITEID was not called, since the Builder
      // has no -1 default.
      return (int) arguments.get("FAVORITE_ID");
    }
  }
}
