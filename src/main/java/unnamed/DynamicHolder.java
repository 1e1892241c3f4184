/*
 * Implements many unrelated roles in one class, chosen by the `kind` value each constructor fixes,
 * with `owner` and `state` holding whatever objects that role needs. Depending on the kind, an
 * instance acts as a view binding root, a loader manager over a shared model, a saved-state
 * registry controller, a two-level bitmap memory cache, a bound SQL query, a name resolver over a
 * string pool and name table, a type-system context that forwards to TypeSystemOps, a
 * splash-screen helper, or a pager retry and refresh handler. Each method casts `owner` or `state`
 * to the type its role expects, so calling a method meant for a different kind fails with a
 * ClassCastException. `toString` and `getRoot` switch on `kind` to pick their behaviour.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.slider.Slider;
import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.MainActivity;
import com.zenrevo.mh_ark.ui.activity.SplashScreenActivity;
import com.zenrevo.mh_ark.ui.activity.setting.SettingActivity;
import com.zenrevo.mh_ark.widget.view.MHComicCard;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DynamicHolder implements ViewBinding, ClassDataLookup, MemoryCacheStore, RetryHandler, NameResolver, RefreshHandler, LoadingListener, SqlQuery, TypeCheckerContext, TypeSystemContextRef {
   /**
    * Role selector fixed at construction; `getRoot` and `toString` switch on it to decide how to
    * read `owner`.
    */
   public final int kind;
   /**
    * Main role object, such as a view root, registry, cache, string pool, SQL text or int array;
    * its type depends on `kind`.
    */
   public Object owner;
   /**
    * Secondary role object, such as a model, nested holder, bounded cache, argument array or span
    * item list; some kinds leave it null and set it later.
    */
   public Object state;

   /**
    * Loader-manager role: fetches the LoaderModel from the host's ModelStore through a
    * ModelProvider, so holders built over the same store share one model.
    */
   public DynamicHolder(LifecycleHost host, ModelStore store) {
      this.kind = 10;
      this.owner = host;
      DefaultExtras extras = DefaultExtras.INSTANCE;
      ModelProvider provider = new ModelProvider(store, LoaderModel.FACTORY, extras);
      KClassRef modelClass = Reflections.INSTANCE.classOf(LoaderModel.class);
      String qualifiedName = modelClass.qualifiedName();
      // Local and anonymous classes have no qualified name, so no provider key can be built for
      // them and construction is rejected.
      if (qualifiedName == null) {
         Errors.illegalArgument("Local and anonymous classes can not be ViewModels");
         throw null;
      }
      // The key is the fixed prefix followed by the class's qualified name, so each model class
      // gets one entry per store.
      this.state = (LoaderModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
   }

   public DynamicHolder(Object root, int kind, Object view) {
      this.kind = kind;
      this.owner = root;
      this.state = view;
   }

   public DynamicHolder(StringPool strings, NameTable names) {
      this.kind = 14;
      this.owner = strings;
      this.state = names;
   }

   public DynamicHolder(HashMap matchingConstructors, ConstructorEquality equality) {
      this.kind = 17;
      this.owner = matchingConstructors;
      this.state = equality;
   }

   /**
    * Saved-state roles: kind 22 pairs the registry with a nested kind-21 holder over the same
    * registry, and every other kind leaves `state` null.
    */
   public DynamicHolder(StateRegistry registry, int kind) {
      this.kind = kind;
      switch (kind) {
         case 22:
            this.owner = registry;
            this.state = new DynamicHolder(registry, 21);
            return;
         default:
            this.owner = registry;
            return;
      }
   }

   /**
    * Records the thread that built this holder alongside the wrapped value.
    */
   public DynamicHolder(Object value) {
      this.kind = 27;
      this.owner = value;
      this.state = Thread.currentThread();
   }

   public DynamicHolder(String sql, Object[] args) {
      this.kind = 26;
      this.owner = sql;
      this.state = args;
   }

   public DynamicHolder() {
      this.kind = 11;
      this.owner = new ArgumentBuffer();
      this.state = null;
   }

   /**
    * Pairs a reusable argument buffer with a fixed result; `lookup` fills the buffer and `resolve`
    * returns this value.
    */
   public DynamicHolder(ResolvedValue value) {
      this.kind = 11;
      this.owner = new ArgumentBuffer();
      this.state = value;
   }

   /**
    * View-binding role for kind 1: the layout root goes into `owner` so `getRoot` can return it,
    * and the icon goes into `state`.
    */
   public DynamicHolder(ConstraintLayout root, AppCompatImageView icon, MaterialButton button) {
      this.kind = 1;
      this.owner = root;
      this.state = icon;
   }

   public DynamicHolder(SolverCache cache) {
      this.kind = 19;
      this.state = cache;
   }

   public DynamicHolder(int kind) {
      this.kind = kind;
   }

   /**
    * Memory-cache role: `state` is a bounded strong cache of `maxSize` that gets a back-reference
    * to this holder, and `owner` is the weak cache that takes bitmaps too large for it.
    */
   public DynamicHolder(int maxSize, WeakCache weakCache) {
      this.kind = 20;
      this.owner = weakCache;
      this.state = new BoundedCache(maxSize, this);
   }

   /**
    * `state` holds a memoized function created from a MemoStorage with the given label, wrapping a
    * lambda that refers back to this holder.
    */
   public DynamicHolder(Map states) {
      this.kind = 15;
      this.owner = states;
      this.state = new MemoStorage("Java nullability annotation states").memoize(new SwitchLambda(16, this));
   }

   public DynamicHolder(PrimaryModule primary, SecondaryModule secondary) {
      this.kind = 23;
      DefaultConfig config = DefaultConfig.INSTANCE;
      DefaultPolicy policy = DefaultPolicy.INSTANCE;
      this.owner = primary;
      this.state = secondary;
   }

   public DynamicHolder(EnhancementBuilder builder, String className) {
      this.kind = 25;
      this.state = builder;
      this.owner = className;
   }

   /**
    * Splash role: `state` starts as a placeholder lambda until `setKeepOnScreenCondition` replaces
    * it with a real condition.
    */
   public DynamicHolder(SplashScreenActivity activity) {
      this.kind = 28;
      this.owner = activity;
      this.state = new StubLambda(5);
   }

   /**
    * Pager role: `retry` emits on `owner`, the event channel, and `refresh` emits on the pager's
    * own refresh events in `state`.
    */
   public DynamicHolder(PagerHolder pager, EventChannel retryEvents) {
      this.kind = 18;
      this.state = pager;
      this.owner = retryEvents;
   }

   /**
    * Inflates without attaching and then adds the view by hand, so the view is placed in `parent`
    * while the binding is still returned. The inflated root is itself the animation view, which is
    * why `owner` and `state` are the same object, and kind 2 makes `getRoot` cast it back
    * correctly.
    */
   public static DynamicHolder inflateLottie(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.item_md_lottie, parent, false);
      parent.addView(view);
      if (view != null) {
         LottieAnimationView animationView = (LottieAnimationView) view;
         return new DynamicHolder(animationView, 2, animationView);
      }
      ErrorReporter.failNull("rootView");
      return null;
   }

   /**
    * Works like `inflateLottie`, with a switch layout and kind 7, so `getRoot` returns the
    * MaterialSwitch.
    */
   public static DynamicHolder inflateSwitch(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.item_md_switch, parent, false);
      parent.addView(view);
      if (view != null) {
         MaterialSwitch materialSwitch = (MaterialSwitch) view;
         return new DynamicHolder(materialSwitch, 7, materialSwitch);
      }
      ErrorReporter.failNull("rootView");
      return null;
   }

   /**
    * The host must also be a StoreOwner; its store supplies the shared LoaderModel.
    */
   public static DynamicHolder forOwner(LifecycleHost host) {
      return new DynamicHolder(host, ((StoreOwner) host).getStore());
   }

   @Override
   public DynamicTypeRef asDynamicType(TypeRef type) {
      return TypeSystemOps.asDynamicType(type);
   }

   @Override
   public boolean isClassType(SimpleTypeRef type) {
      return TypeSystemOps.isClassTypeConstructor(TypeSystemOps.typeConstructor(type));
   }

   /**
    * A zero variance index is rejected by throwing a NullPointerException; any other index is
    * mapped by SampleSizeCalculator.toTypeVariance.
    */
   @Override
   public int getVariance(TypeParameterRef parameter) {
      int index = parameter.varianceIndex();
      if (index == 0) {
         throw null;
      }
      return SampleSizeCalculator.toTypeVariance(index);
   }

   /**
    * Scans the registered providers under the registry lock and returns the one registered under
    * the saved-state handles key, or null if there is none.
    */
   public StateProvider findHandlesProvider() {
      StateRegistry registry = (StateRegistry) this.owner;
      synchronized (registry.lock) {
         Iterator iterator = registry.providers.entrySet().iterator();
         StateProvider provider;
         // `provider` is reset to null on each pass and set only on a key match, so the loop stops
         // at the first match or returns null once the entries run out.
         do {
            boolean hasNext = iterator.hasNext();
            provider = null;
            if (!hasNext) {
               return provider;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            StateProvider value = (StateProvider) entry.getValue();
            if (CoreUtils.areEqual(key, "androidx.lifecycle.internal.SavedStateHandlesProvider")) {
               provider = value;
            }
         } while (provider == null);
         return provider;
      }
   }

   @Override
   public boolean isIntegerLiteralType(SimpleTypeRef type) {
      return TypeSystemOps.isIntegerLiteralTypeConstructor(TypeSystemOps.typeConstructor(type));
   }

   public Object resolve(ArgumentBuffer buffer) {
      return (ResolvedValue) this.state;
   }

   @Override
   public SimpleTypeImpl asSimpleType(TypeRef type) {
      return TypeSystemOps.asSimpleType(type);
   }

   /**
    * Overwrites all seven fields of the single buffer held in `owner` on every call, so the buffer
    * reflects only the most recent call. The result comes from `resolve`, which returns the fixed
    * value in `state` without reading the buffer.
    */
   public Object lookup(float x1, float y1, Object start, Object end, float x2, float y2, float progress) {
      ArgumentBuffer buffer = (ArgumentBuffer) this.owner;
      buffer.x1 = x1;
      buffer.y1 = y1;
      buffer.start = start;
      buffer.end = end;
      buffer.x2 = x2;
      buffer.y2 = y2;
      buffer.progress = progress;
      return resolve(buffer);
   }

   @Override
   public TypeParameterRef getParameter(ConstructorRef constructor, int index) {
      return TypeSystemOps.getParameter(constructor, index);
   }

   @Override
   public ArgumentRef projection(CapturedConstructorRef constructor) {
      return TypeSystemOps.projection(constructor);
   }

   @Override
   public boolean isIntegerLiteralTypeConstructor(ConstructorRef constructor) {
      return TypeSystemOps.isIntegerLiteralTypeConstructor(constructor);
   }

   /**
    * Resolves the splash attributes into one reused TypedValue, so each resolve overwrites the
    * previous result. Only the post-splash theme is acted on: it is applied when the attribute
    * resolves and its resource id is non-zero.
    */
   public void applySplashTheme() {
      TypedValue value = new TypedValue();
      SplashScreenActivity activity = (SplashScreenActivity) this.owner;
      Resources.Theme theme = activity.getTheme();
      theme.resolveAttribute(R.attr.windowSplashScreenBackground, value, true);
      if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, value, true)) {
         AppUtils.getDrawable(activity, value.resourceId);
      }
      theme.resolveAttribute(R.attr.splashScreenIconSize, value, true);
      if (theme.resolveAttribute(R.attr.postSplashScreenTheme, value, true)) {
         int resourceId = value.resourceId;
         if (resourceId != 0) {
            activity.setTheme(resourceId);
         }
      }
   }

   /**
    * Both constructors must be ConstructorImpl instances, or an illegal-argument error is raised.
    * They count as equal when they are the same, when the equality object in `state` accepts them,
    * or when the optional matching map in `owner` maps either one to the other. For example, with
    * the map {A→B}, both (A, B) and (B, A) return true: the first through A's match and the second
    * through the reverse lookup.
    */
   @Override
   public boolean areEqualTypeConstructors(ConstructorRef first, ConstructorRef second) {
      if (first instanceof ConstructorImpl) {
         if (second instanceof ConstructorImpl) {
            if (!TypeSystemOps.areSame(first, second)) {
               ConstructorImpl firstImpl = (ConstructorImpl) first;
               ConstructorImpl secondImpl = (ConstructorImpl) second;
               Map matching = (Map) this.owner;
               if (!((ConstructorEquality) this.state).equalConstructors(firstImpl, secondImpl)) {
                  if (matching != null) {
                     ConstructorImpl firstMatch = (ConstructorImpl) matching.get(firstImpl);
                     ConstructorImpl secondMatch = (ConstructorImpl) matching.get(secondImpl);
                     if (firstMatch != null && firstMatch.equals(secondImpl) || secondMatch != null && secondMatch.equals(firstImpl)) {
                        return true;
                     }
                  }
                  return false;
               }
            }
            return true;
         }
         Errors.illegalArgument("Failed requirement.");
         return false;
      }
      Errors.illegalArgument("Failed requirement.");
      return false;
   }

   /**
    * Opens `count` empty slots at `position` in the int array in `owner`. It does nothing when the
    * array is null or `position` is past its end. For example, with length 11, position 3 and
    * count 2, elements 3..8 move to 5..10, slots 3 and 4 become -1, and the old last two values
    * drop off the end.
    */
   public void shiftForInsert(int position, int count) {
      int[] data = (int[]) this.owner;
      if (data != null && position < data.length) {
         int end = position + count;
         // Makes sure `position + count` is a valid index before copying; the array may be
         // replaced here, so it is read again from `owner` afterwards.
         ensureSize(end);
         int[] resized = (int[]) this.owner;
         System.arraycopy(resized, position, resized, end, resized.length - position - count);
         Arrays.fill((int[]) this.owner, position, end, -1);
         List items = (ArrayList) this.state;
         if (items != null) {
            // Span items at or after the insertion point move down by `count`, so they keep
            // pointing at the same entries.
            for (int i = items.size() - 1; i >= 0; i--) {
               SpanItem item = (SpanItem) ((ArrayList) this.state).get(i);
               int itemPosition = item.position;
               if (itemPosition >= position) {
                  item.position = itemPosition + count;
               }
            }
         }
      }
   }

   @Override
   public boolean identicalArguments(SimpleTypeRef first, SimpleTypeRef second) {
      return TypeSystemOps.identicalArguments(first, second);
   }

   /**
    * Closes a gap of `count` slots at `position`, the inverse of `shiftForInsert`. For example,
    * with length 11, position 3 and count 2, elements 5..10 move to 3..8 and slots 9 and 10 are
    * refilled with -1.
    */
   public void shiftForRemoval(int position, int count) {
      int[] data = (int[]) this.owner;
      if (data != null && position < data.length) {
         int end = position + count;
         ensureSize(end);
         int[] resized = (int[]) this.owner;
         System.arraycopy(resized, end, resized, position, resized.length - position - count);
         int[] shifted = (int[]) this.owner;
         Arrays.fill(shifted, shifted.length - count, shifted.length, -1);
         List items = (ArrayList) this.state;
         if (items != null) {
            // Walks the list backwards so that removing item `i` does not shift items not yet
            // visited. Items inside [position, end) are dropped, and later ones move up by
            // `count`; for example, with position 3 and count 2, an item at 4 is removed and one
            // at 6 becomes 4.
            for (int i = items.size() - 1; i >= 0; i--) {
               SpanItem item = (SpanItem) ((ArrayList) this.state).get(i);
               int itemPosition = item.position;
               if (itemPosition >= position) {
                  if (itemPosition < end) {
                     ((ArrayList) this.state).remove(i);
                  } else {
                     item.position = itemPosition - count;
                  }
               }
            }
         }
      }
   }

   @Override
   public boolean hasFlexibleNullability(UnwrappedTypeImpl type) {
      // A non-flexible type resolves to the same simple type for both bounds, so this is true only
      // for a flexible type whose lower and upper bounds differ in nullability.
      return TypeSystemOps.isMarkedNullable(lowerBoundIfFlexible(type)) != TypeSystemOps.isMarkedNullable(upperBoundIfFlexible(type));
   }

   @Override
   public boolean isRawType(TypeRef type) {
      return type instanceof RawTypeImpl;
   }

   public void performAttach() {
      ((StateRegistry) this.owner).performAttach();
   }

   @Override
   public boolean isMarkedNullable(SimpleTypeRef type) {
      return TypeSystemOps.isMarkedNullable(type);
   }

   /**
    * Attaches the registry first if needed, then records the restored bundle exactly once. This
    * must happen before the owner reaches STARTED; calling it a second time is an illegal-state
    * error.
    */
   public void performRestore(Bundle savedState) {
      StateRegistry registry = (StateRegistry) this.owner;
      LifecycleHost host = registry.owner;
      if (!registry.attached) {
         registry.performAttach();
      }
      if (host.getLifecycle().getCurrentState().compareTo(LifecycleState.STARTED) < 0) {
         if (!registry.restored) {
            Bundle restored = null;
            // A missing key leaves `restoredState` null but still marks the registry as restored,
            // so `consumeRestoredStateForKey` works afterwards.
            if (savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
               restored = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
               if (restored == null) {
                  SampleSizeCalculator.throwMissing("androidx.lifecycle.BundlableSavedStateRegistry.key");
                  throw null;
               }
            }
            registry.restoredState = restored;
            registry.restored = true;
            return;
         }
         Errors.illegalState("SavedStateRegistry was already restored.");
         return;
      }
      ErrorReporter.failWithState(host.getLifecycle().getCurrentState(), "performRestore cannot be called when owner is ");
   }

   @Override
   public ArgumentRef getArgumentOrNull(SimpleTypeRef type, int index) {
      // Out-of-range indices, including negative ones, yield null instead of reaching getArgument.
      if (index >= 0 && index < TypeSystemOps.argumentsCount(type)) {
         return TypeSystemOps.getArgument(type, index);
      }
      return null;
   }

   /**
    * Builds the outgoing state from any restored entries not yet consumed, then from each
    * provider's current state under its key. Provider output overwrites a leftover entry with the
    * same key. The registry key is written only when something was collected, so an empty save
    * leaves `outBundle` untouched.
    */
   public void performSave(Bundle outBundle) {
      StateRegistry registry = (StateRegistry) this.owner;
      Bundle saved = CommonUtils.bundleOf(Arrays.copyOf(new ValuePair[0], 0));
      Bundle restoredState = registry.restoredState;
      if (restoredState != null) {
         saved.putAll(restoredState);
      }
      // The providers map is iterated under the same lock that `registerSavedStateProvider` uses,
      // so registration cannot change it during the loop.
      synchronized (registry.lock) {
         for (Map.Entry entry : (Set<Map.Entry>) registry.providers.entrySet()) {
            String key = (String) entry.getKey();
            Bundle providerState = ((StateProvider) entry.getValue()).saveState();
            saved.putBundle(key, providerState);
         }
      }
      if (!saved.isEmpty()) {
         outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", saved);
      }
   }

   /**
    * Looks up the binary class with the finder in `owner` under the default metadata version; a
    * miss returns null, and a hit is read into class data by the resolver in `state`.
    */
   @Override
   public ClassDataRef findClassData(ClassIdRef classId) {
      BinaryClassFinder finder = (BinaryClassFinder) this.owner;
      DescriptorResolver resolver = (DescriptorResolver) this.state;
      resolver.getComponents().configuration.getClass();
      BinaryClass binaryClass = BinaryClassLookup.findBinaryClass(finder, classId, MetadataVersions.DEFAULT);
      if (binaryClass == null) {
         return null;
      }
      ClassIdUtils.classIdOf(binaryClass.javaClass).equals(classId);
      return resolver.readClassData(binaryClass);
   }

   /**
    * Each key may be registered only once; a second registration throws, and the check and the
    * insert share the lock.
    */
   public void registerSavedStateProvider(String key, StateProvider provider) {
      StateRegistry registry = (StateRegistry) this.owner;
      synchronized (registry.lock) {
         if (registry.providers.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
         }
         registry.providers.put(key, provider);
      }
   }

   @Override
   public boolean isStarProjection(ArgumentRef argument) {
      return TypeSystemOps.isStarProjection(argument);
   }

   /**
    * Allowed only while the registry permits saving. It lazily creates the recreation registry,
    * checks that StateHandleAttacher has a no-argument constructor, and records its class name.
    * The set is a LinkedHashSet, so repeated calls add the name only once and insertion order is
    * kept.
    */
   public void runOnNextRecreation() {
      if (((StateRegistry) this.owner).savingAllowed) {
         RecreationRegistry recreation = (RecreationRegistry) this.state;
         this.state = recreation == null ? new RecreationRegistry(this) : recreation;
         try {
            StateHandleAttacher.class.getDeclaredConstructor(null);
         } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + StateHandleAttacher.class.getSimpleName()
                  + " must have default constructor in order to be automatically recreated", e);
         }
         RecreationRegistry current = (RecreationRegistry) this.state;
         if (current != null) {
            String name = StateHandleAttacher.class.getName();
            ((LinkedHashSet) current.classNames).add(name);
         }
         return;
      }
      Errors.illegalState("Can not perform this action after onSaveInstanceState");
   }

   @Override
   public SimpleTypeImpl upperBound(FlexibleTypeImpl type) {
      return TypeSystemOps.upperBound(type);
   }

   /**
    * Stores the condition first, then installs a pre-draw listener on the content view that
    * receives this holder and the view.
    */
   public void setKeepOnScreenCondition(KeepOnScreenCondition condition) {
      this.state = condition;
      View content = ((SplashScreenActivity) this.owner).findViewById(android.R.id.content);
      content.getViewTreeObserver().addOnPreDrawListener(new PreDrawCallback(this, content, 0));
   }

   @Override
   public FlexibleTypeImpl asFlexibleType(TypeRef type) {
      return TypeSystemOps.asFlexibleType(type);
   }

   // Walks the qualified name table from the given entry up to the root, splitting package and class parts.
   public NameParts buildNamePath(int index) {
      LinkedList packageParts = new LinkedList<>();
      LinkedList classParts = new LinkedList<>();
      boolean local = false;
      NameEntry entry;
      // Follows parent links until the -1 index. Because each name is pushed to the front, the
      // outermost parts end up first. For example, package "a" ← class "Outer" ← class "Inner"
      // gives packageParts [a] and classParts [Outer, Inner].
      for (; index != -1; index = entry.parentIndex) {
         entry = (NameEntry) ((NameTable) this.state).entries.get(index);
         StringPool strings = (StringPool) this.owner;
         int shortNameIndex = entry.shortNameIndex;
         String shortName = (String) strings.strings.get(shortNameIndex);
         NameKind nameKind = entry.kind;
         int ordinal = nameKind.ordinal();
         // Ordinal 0 is a class part, 1 is a package part, and 2 is a class part that also marks
         // the result as local; other ordinals are skipped.
         if (ordinal != 0) {
            if (ordinal != 1) {
               if (ordinal == 2) {
                  classParts.addFirst(shortName);
                  local = true;
               }
            } else {
               packageParts.addFirst(shortName);
            }
         } else {
            classParts.addFirst(shortName);
         }
      }
      return new NameParts(packageParts, classParts, local);
   }

   @Override
   public SimpleTypeImpl lowerBoundIfFlexible(TypeRef type) {
      FlexibleTypeImpl flexible = TypeSystemOps.asFlexibleType(type);
      if (flexible != null) {
         SimpleTypeImpl lower = TypeSystemOps.lowerBound(flexible);
         if (lower != null) {
            return lower;
         }
      }
      return TypeSystemOps.asSimpleType(type);
   }

   @Override
   public boolean isLocalClassName(int index) {
      return (Boolean) buildNamePath(index).isLocal;
   }

   @Override
   public UnwrappedTypeImpl lowerType(CapturedTypeRef type) {
      return TypeSystemOps.lowerType(type);
   }

   /**
    * Simple types give their constructor directly; otherwise the lower bound of a flexible type is
    * used.
    */
   @Override
   public ConstructorImpl anyTypeConstructor(TypeRef type) {
      SimpleTypeImpl simple = TypeSystemOps.asSimpleType(type);
      return TypeSystemOps.typeConstructor(simple == null ? lowerBoundIfFlexible(type) : simple);
   }

   @Override
   public Collection supertypes(ConstructorRef constructor) {
      return TypeSystemOps.supertypes(constructor);
   }

   @Override
   public boolean isTypeVariableType(ConstructorRef constructor) {
      return TypeSystemOps.isTypeVariable(constructor);
   }

   @Override
   public SimpleTypeImpl lowerBound(FlexibleTypeImpl type) {
      return TypeSystemOps.lowerBound(type);
   }

   @Override
   public Set possibleIntegerTypes(SimpleTypeRef type) {
      return TypeSystemOps.possibleIntegerTypes(this, type);
   }

   @Override
   public boolean isStubType(SimpleTypeRef type) {
      return TypeSystemOps.isStubType(type);
   }

   @Override
   public void retry() {
      ((EventChannel) this.owner).emit(UnitValue.INSTANCE);
   }

   @Override
   public int getParametersCount(CapturedTypeRef type) {
      return TypeSystemOps.parametersCount(type);
   }

   /**
    * A miss in the bounded cache returns null; a hit returns a new value holding the entry's
    * bitmap and extras. The weak cache in `owner` is not consulted here.
    */
   @Override
   public CacheValue get(CacheKey key) {
      CacheEntry entry = (CacheEntry) ((BoundedCache) this.state).get(key);
      if (entry != null) {
         return new CacheValue(entry.bitmap, entry.extras);
      }
      return null;
   }

   /**
    * Joins class parts with "." and package parts with "/", then links the two with "/". For
    * example, packages [a, b] and classes [Outer, Inner] give "a/b/Outer.Inner", while no packages
    * give just "Outer.Inner".
    */
   @Override
   public String getQualifiedClassName(int index) {
      NameParts parts = buildNamePath(index);
      List packageParts = (List) parts.packageParts;
      String className = ListUtils.joinToString((List) parts.classParts, ".", null, null, null, 62);
      if (packageParts.isEmpty()) {
         return className;
      }
      return ListUtils.joinToString(packageParts, "/", null, null, null, 62) + "/" + className;
   }

   @Override
   public void bindTo(SqlProgram program) {
      SampleSizeCalculator.bind(program, (Object[]) this.state);
   }

   @Override
   public void onCheckedChanged(boolean checked) {
      ((ListController) this.state).setChecked(checked);
   }

   @Override
   public SimpleTypeImpl original(NotNullTypeImpl type) {
      return type.original;
   }

   @Override
   public UnwrappedTypeImpl unwrapType(TypeRef type) {
      return TypeSystemOps.unwrapType(type);
   }

   @Override
   public boolean isDefinitelyNotNullType(TypeRef type) {
      SimpleTypeImpl simple = TypeSystemOps.asSimpleType(type);
      return (simple != null ? TypeSystemOps.asDefinitelyNotNullType(simple) : null) != null;
   }

   /**
    * Levels of 40 or more evict everything. Levels from 10 through 19 halve the strong cache, so a
    * cache holding 8 units is trimmed to 4. All other levels leave it alone.
    */
   @Override
   public void trimMemory(int level) {
      if (level >= 40) {
         clearMemory();
         return;
      }
      if (10 <= level && level < 20) {
         SizedCache cache = (BoundedCache) this.state;
         cache.trimToSize(cache.size() / 2);
      }
   }

   @Override
   public boolean isClassTypeConstructor(ConstructorRef constructor) {
      return TypeSystemOps.isClassTypeConstructor(constructor);
   }

   @Override
   public void clearMemory() {
      ((BoundedCache) this.state).evictAll();
   }

   /**
    * Marks every slot unknown with -1 but keeps the array length, and drops the span item list
    * entirely.
    */
   public void clear() {
      int[] data = (int[]) this.owner;
      if (data != null) {
         Arrays.fill(data, -1);
      }
      this.state = null;
   }

   /**
    * Bitmaps that fit the strong cache are stored there along with their size. A larger one, for
    * example 12 units against a maximum of 8, is removed from the strong cache so no stale entry
    * remains, and is handed to the weak cache instead.
    */
   @Override
   public void set(CacheKey key, Bitmap bitmap, Map extras) {
      int size = CommonUtils.allocationSize(bitmap);
      SizedCache cache = (BoundedCache) this.state;
      if (size <= cache.maxSize()) {
         cache.put(key, new CacheEntry(bitmap, extras, size));
         return;
      }
      cache.remove(key);
      ((WeakCache) this.owner).set(key, bitmap, extras, size);
   }

   @Override
   public void checkType(SimpleTypeRef type) {
      TypeSystemOps.checkType(type);
   }

   /**
    * A null argument array counts as zero arguments.
    */
   @Override
   public int getArgCount() {
      Object[] args = (Object[]) this.state;
      if (args != null) {
         return args.length;
      }
      return 0;
   }

   /**
    * Kinds 0 to 7 map to their specific root view types; any other kind is treated as a TextView
    * root.
    */
   @Override
   public View getRoot() {
      switch (this.kind) {
         case 0:
            return (MHComicCard) this.owner;
         case 1:
            return (ConstraintLayout) this.owner;
         case 2:
            return (LottieAnimationView) this.owner;
         case 3:
            return (ConstraintLayout) this.owner;
         case 4:
            return (MaterialButton) this.owner;
         case 5:
            return (MaterialRadioButton) this.owner;
         case 6:
            return (Slider) this.owner;
         case 7:
            return (MaterialSwitch) this.owner;
         default:
            return (TextView) this.owner;
      }
   }

   @Override
   public String getSql() {
      return (String) this.owner;
   }

   @Override
   public String getString(int index) {
      String value = (String) ((StringPool) this.owner).strings.get(index);
      return value;
   }

   @Override
   public SimpleTypeImpl toSimpleType(SimpleTypeRef type) {
      return TypeSystemOps.toSimpleType(type);
   }

   @Override
   public SupertypePolicy substitutionSupertypePolicy(SimpleTypeRef type) {
      return TypeSystemOps.substitutionSupertypePolicy(this, type);
   }

   @Override
   public UnwrappedTypeImpl asCapturedType(ArgumentRef argument) {
      return TypeSystemOps.getArgumentType(argument);
   }

   /**
    * Valid only after restore. Each key's bundle is removed as it is returned, so a second call
    * for the same key gives null. Once the last entry is consumed, the restored state is set to
    * null so `performSave` has nothing left to merge.
    */
   public Bundle consumeRestoredStateForKey(String key) {
      StateRegistry registry = (StateRegistry) this.owner;
      if (registry.restored) {
         Bundle restoredState = registry.restoredState;
         if (restoredState == null) {
            return null;
         }
         Bundle bundle;
         // A key that is present but holds no bundle is reported as missing instead of being
         // returned as null.
         if (restoredState.containsKey(key)) {
            bundle = restoredState.getBundle(key);
            if (bundle == null) {
               SampleSizeCalculator.throwMissing(key);
               throw null;
            }
         } else {
            bundle = null;
         }
         restoredState.remove(key);
         if (restoredState.isEmpty()) {
            registry.restoredState = null;
         }
         return bundle;
      }
      Errors.illegalState("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
      return null;
   }

   @Override
   public int parametersCount(ConstructorRef constructor) {
      return TypeSystemOps.constructorParametersCount(constructor);
   }

   /**
    * Writes the "Loaders:" header only when the shared model holds at least one loader.
    */
   public void dump(String prefix, PrintWriter writer) {
      IntMap loaders = ((LoaderModel) this.state).loaders;
      if (loaders.size() > 0) {
         writer.print(prefix);
         writer.println("Loaders:");
         if (loaders.size() > 0) {
            if (loaders.valueAt(0) != null) {
               StubLambda.fail();
               return;
            }
            writer.print(prefix);
            writer.print("  #");
            writer.print(loaders.keyAt(0));
            writer.print(": ");
            throw null;
         }
      }
   }

   @Override
   public boolean hasRecursiveBounds(TypeParameterRef parameter, ConstructorRef constructor) {
      return TypeSystemOps.hasRecursiveBounds(parameter, constructor);
   }

   @Override
   public boolean canHaveUndefinedTypeVariables(ConstructorRef constructor) {
      return TypeSystemOps.canHaveUndefinedTypeVariables(constructor);
   }

   @Override
   public int argumentsCount(TypeRef type) {
      return TypeSystemOps.argumentsCount(type);
   }

   @Override
   public boolean isProjectionNotNull(CapturedTypeRef type) {
      return TypeSystemOps.isProjectionNotNull(type);
   }

   @Override
   public boolean isOldCapturedType(CapturedTypeRef type) {
      return type instanceof LegacyCapturedType;
   }

   @Override
   public boolean isNothingConstructor(ConstructorRef constructor) {
      return TypeSystemOps.isNothingConstructor(constructor);
   }

   @Override
   public SimpleTypeImpl upperBoundIfFlexible(TypeRef type) {
      FlexibleTypeImpl flexible = TypeSystemOps.asFlexibleType(type);
      if (flexible != null) {
         SimpleTypeImpl upper = TypeSystemOps.upperBound(flexible);
         if (upper != null) {
            return upper;
         }
      }
      return TypeSystemOps.asSimpleType(type);
   }

   @Override
   public SimpleTypeImpl withNullability(SimpleTypeRef type, boolean nullable) {
      return TypeSystemOps.withNullability(type, nullable);
   }

   @Override
   public ConstructorImpl typeConstructor(SimpleTypeRef type) {
      return TypeSystemOps.typeConstructor(type);
   }

   /**
    * Type argument lists come in two forms: a simple type, whose own arguments are used, or a
    * plain argument array. Anything else raises an illegal-argument error naming its class.
    */
   @Override
   public ArgumentRef argumentAt(ArgumentListRef arguments, int index) {
      if (arguments instanceof SimpleTypeRef) {
         return TypeSystemOps.getArgument((TypeRef) arguments, index);
      }
      if (arguments instanceof TypeArgumentArray) {
         Object argument = ((TypeArgumentArray) arguments).get(index);
         return (ArgumentRef) argument;
      }
      StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
      Class argumentsClass = arguments.getClass();
      Errors.illegalArgumentWith(builder, ", ", Reflections.INSTANCE.classOf(argumentsClass));
      return null;
   }

   @Override
   public boolean isCapturedType(SimpleTypeRef type) {
      SimpleTypeImpl simple = TypeSystemOps.asSimpleType(type);
      return (simple != null ? TypeSystemOps.asCapturedType(this, simple) : null) != null;
   }

   @Override
   public boolean isSuspendFunctionType(ConstructorRef constructor) {
      return TypeSystemOps.isSuspendFunctionType(constructor);
   }

   @Override
   public CapturedTypeRef toCapturedType(SimpleTypeRef type) {
      return TypeSystemOps.asCapturedType(this, type);
   }

   @Override
   public int getProjectionKind(ArgumentRef argument) {
      return TypeSystemOps.projectionKind(argument);
   }

   /**
    * Uses the same two-form dispatch as `argumentAt`, so the counts match the indices it accepts.
    */
   @Override
   public int argumentCount(ArgumentListRef arguments) {
      if (arguments instanceof SimpleTypeRef) {
         return TypeSystemOps.argumentsCount((TypeRef) arguments);
      }
      if (arguments instanceof TypeArgumentArray) {
         return ((TypeArgumentArray) arguments).size();
      }
      StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arguments);
      Class argumentsClass = arguments.getClass();
      Errors.illegalArgumentWith(builder, ", ", Reflections.INSTANCE.classOf(argumentsClass));
      return 0;
   }

   /**
    * Unwraps a definitely-not-null type to its original; every other type is returned unchanged.
    */
   @Override
   public SimpleTypeRef originalIfDefinitelyNotNullable(SimpleTypeRef type) {
      NotNullTypeImpl notNull = TypeSystemOps.asDefinitelyNotNullType(type);
      if (notNull != null) {
         SimpleTypeImpl original = notNull.original;
         if (original != null) {
            return original;
         }
      }
      return type;
   }

   @Override
   public void refresh() {
      ((PagerHolder) this.state).refreshEvents.emit(Boolean.TRUE);
   }

   /**
    * Acts only when loading ends: it stops the refresh spinner and reloads the list for the
    * model's current selection.
    */
   @Override
   public void onRefreshStateChanged(boolean loading) {
      if (!loading) {
         ((ListBinding) this.owner).refreshLayout.setRefreshing(false);
         ListController controller = (ListController) this.state;
         controller.load((ValuePair) controller.getModel().selection.getValue());
      }
   }

   @Override
   public ArgumentRef getArgument(TypeRef type, int index) {
      return TypeSystemOps.getArgument(type, index);
   }

   @Override
   public ArgumentListRef typeArguments(SimpleTypeRef type) {
      return TypeSystemOps.typeArguments(type);
   }

   /**
    * A null array is created with length max(size, 10) + 1, so ensureSize(5) gives 11 slots, all
    * -1. An existing array too short for `size` is doubled until its length exceeds `size`, so
    * length 11 with size 30 grows to 22 and then 44. Old values are copied over and new slots are
    * set to -1.
    */
   public void ensureSize(int size) {
      int[] data = (int[]) this.owner;
      if (data == null) {
         int[] created = new int[Math.max(size, 10) + 1];
         this.owner = created;
         Arrays.fill(created, -1);
         return;
      }
      if (size >= data.length) {
         int length;
         for (length = data.length; length <= size; length *= 2) {}
         System.arraycopy(data, 0, this.owner = new int[length], 0, data.length);
         int[] grown = (int[]) this.owner;
         Arrays.fill(grown, data.length, grown.length, -1);
      }
   }

   @Override
   public String toString() {
      switch (this.kind) {
         // Kind 10 prints the manager's identity hash and the host's class name and hash, for
         // example "LoaderManager{1a2b in Host{3c4d}}".
         case 10:
            {
               StringBuilder builder = new StringBuilder(128);
               builder.append("LoaderManager{");
               builder.append(Integer.toHexString(System.identityHashCode(this)));
               builder.append(" in ");
               LifecycleHost host = (LifecycleHost) this.owner;
               if (host == null) {
                  builder.append("null");
               } else {
                  String simpleName = host.getClass().getSimpleName();
                  // Anonymous classes have an empty simple name, so the full name is used, keeping
                  // only the text after the last char 46.
                  if (simpleName.length() <= 0) {
                     simpleName = host.getClass().getName();
                     int lastDot = simpleName.lastIndexOf(46);
                     if (lastDot > 0) {
                        lastDot++;
                        simpleName = simpleName.substring(lastDot);
                     }
                  }
                  builder.append(simpleName);
                  builder.append('{');
                  builder.append(Integer.toHexString(System.identityHashCode(host)));
               }
               return builder.append("}}").toString();
            }
         case 19:
            {
               // Prints the nine values of the row in `owner` when it is present, followed by the
               // row itself.
               SolverRow row = (SolverRow) this.owner;
               String text = "[ ";
               if (row != null) {
                  for (int i = 0; i < 9; i++) {
                     text = text + ((SolverRow) this.owner).values[i] + " ";
                  }
               }
               return text + "] " + (SolverRow) this.owner;
            }
         default:
            return super.toString();
      }
   }

   @Override
   public boolean isNothing(SimpleTypeRef type) {
      // True only when the constructor is the Nothing constructor and the type is not nullable.
      return TypeSystemOps.isNothingConstructor(anyTypeConstructor(type)) && !TypeSystemOps.isNullableType(type);
   }

   // Registers the enhancement info under the JVM signature "Class.name(params)return".
   public void function(String name, Action block) {
      Map signatures = ((EnhancementBuilder) this.state).signatures;
      // The block fills in the builder's parameters and return type before the signature is
      // assembled, so it must run first.
      FunctionBuilder function = new FunctionBuilder(this, name);
      block.invoke(function);
      String className = (String) this.owner;
      ArrayList parameters = function.parameters;
      ArrayList parameterTypes = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(parameters, 10));
      for (ValuePair pair : (ArrayList<ValuePair>) parameters) {
         parameterTypes.add((String) pair.first);
      }
      String returnType = (String) function.returnType.first;
      // Parameter descriptors are joined with no separator through the descriptor mapper. A return
      // type longer than one character is wrapped as an object descriptor, and a single-character
      // one is kept as it is. For example, class "java/lang/String", name "length", no parameters
      // and return type "I" give "java/lang/String.length()I".
      String signature = className + "." + new StringBuilder().append(name).append('(').append(ListUtils.joinToString(parameterTypes, "", null, null, DescriptorFormats.descriptorMapper, 30))
            .append(')').append(returnType.length() > 1 ? "L" + returnType + ";" : returnType).toString();
      TypeInfo returnInfo = (TypeInfo) function.returnType.second;
      ArrayList parameterInfos = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(parameters, 10));
      for (ValuePair pair : (ArrayList<ValuePair>) parameters) {
         parameterInfos.add((TypeInfo) pair.second);
      }
      // An earlier entry with the same signature is replaced, following Map.put.
      signatures.put(signature, new EnhancementInfo(returnInfo, parameterInfos));
   }

   @Override
   public void checkFlexible(TypeRef type) {
      TypeSystemOps.asFlexibleType(type);
   }

   @Override
   public void onTypeVisited(SimpleTypeRef type, ConstructorRef constructor) {}

   @Override
   public boolean isAnyConstructor(ConstructorRef constructor) {
      return TypeSystemOps.isAnyConstructor(constructor);
   }

   @Override
   public UnwrappedTypeImpl createFlexibleType(SimpleTypeRef lower, SimpleTypeRef upper) {
      return TypeSystemOps.createFlexibleType(this, lower, upper);
   }

   @Override
   public void checkArguments(SimpleTypeRef type) {
      TypeSystemOps.checkArguments(type);
   }

   @Override
   public CaptureKind asArgumentList(CapturedTypeRef type) {
      return TypeSystemOps.captureStatus(type);
   }

   @Override
   public TypeRef prepareType(TypeRef type) {
      return TypeSystemOps.prepareType(this, type);
   }

   /**
    * An empty list is an illegal-state error, and a single type is returned as it is. If any type
    * is an error type, one error type listing all the inputs is returned. Otherwise the lower
    * bounds are intersected, and if any input was flexible, the upper bounds are intersected too
    * and the two results form a flexible type. For example, [A, flexible B..B?] gives a flexible
    * type from A&B to A&B?.
    */
   @Override
   public UnwrappedTypeImpl intersectTypes(ArrayList types) {
      int size = types.size();
      if (size != 0) {
         if (size != 1) {
            ArrayList lowerBounds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(types, 10));
            int hasError = 0;
            int hasFlexible = 0;
            for (UnwrappedTypeImpl type : (ArrayList<UnwrappedTypeImpl>) types) {
               // Once an error type has been seen, the flag stays at 1 for the rest of the loop.
               if (hasError == 0 && !TypeChecks.isError(type)) {
                  hasError = 0;
               } else {
                  hasError = 1;
               }
               SimpleTypeImpl simple;
               if (type instanceof SimpleTypeImpl) {
                  simple = (SimpleTypeImpl) type;
               } else {
                  // Only simple and flexible unwrapped types are expected; any other type takes
                  // the no-branch error.
                  if (!(type instanceof FlexibleTypeImpl)) {
                     Errors.noWhenBranch();
                     return null;
                  }
                  simple = ((FlexibleTypeImpl) type).lower;
                  hasFlexible = 1;
               }
               lowerBounds.add(simple);
            }
            if (hasError != 0) {
               String[] args = {types.toString()};
               return ErrorTypes.create(ErrorKind.INTERSECTION_OF_ERROR_TYPES, args);
            }
            IntersectionBuilder builder = IntersectionBuilder.INSTANCE;
            if (hasFlexible == 0) {
               return builder.intersect(lowerBounds);
            }
            ArrayList upperBounds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(types, 10));
            for (UnwrappedTypeImpl type : (ArrayList<UnwrappedTypeImpl>) types) {
               upperBounds.add(CoreUtils.upperIfFlexible(type));
            }
            return CommonUtils.flexibleType(builder.intersect(lowerBounds), builder.intersect(upperBounds));
         }
         return (UnwrappedTypeImpl) ListUtils.single(types);
      }
      Errors.illegalState("Expected some types");
      return null;
   }

   @Override
   public NotNullTypeImpl asDefinitelyNotNullType(SimpleTypeRef type) {
      return TypeSystemOps.asDefinitelyNotNullType(type);
   }
}
