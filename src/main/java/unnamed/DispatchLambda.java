/*
 * A no-argument producer holding two captured objects, owner and state, and a selector that picks
 * which of many unrelated computations invoke runs. Many selectors return view state: a cached
 * state from a lazily resolved value, or a new one made by the owning fragment. Other selectors
 * build a resolver context, lookup, scanner or source, find a member by JVM signature, turn type
 * arguments into projections, or substitute items into a context. Each case casts owner and state
 * to the types it expects, so a wrong pairing at construction surfaces as a ClassCastException
 * inside invoke.
 */
package unnamed;

import com.zenrevo.mh_ark.ui.fragment.mdsetting.FileViewFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.about.AboutFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.cache.AppCacheFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.cache.ComicCacheFragment;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.tab.HideTabFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DispatchLambda extends LambdaBase implements Producer {
    /**
     * Values 0 through 28 have their own case; any other value, including negatives, runs the
     * substitution case in default.
     */
    public final int selector;
    /**
     * Both are fixed at construction and are cast inside invoke according to the selector.
     */
    public final Object owner, state;

    public DispatchLambda(Object self, int selector, Object state) {
        super(0);
        this.selector = selector;
        this.owner = self;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        final int selector = this.selector;
        // Locals shared across the cases. The fragment cases use state. List stays null unless
        // case 16 finds type arguments, and then it holds the built projections.
        ViewState state = null;
        Iterable<?> list = null;
        final Object object = this.owner, block = this.state;

        // Arrow-form cases never fall through, so each path ends in its own return or throw.
        switch (selector) {
            case 0 -> {
                // If the lazy value is a ResolvedValue with non-null state, that state is returned
                // and the fragment is not asked. A value of another type, or a ResolvedValue whose
                // state is null, falls through to createState.
                final var value = ((LazyHolder) block).getValue();
                final var provider = value instanceof ResolvedValue ? (ResolvedValue) value : null;
                if (provider != null) {
                    state = provider.getState();
                    if (state != null) return state;
                }
                state = ((AboutFragment) object).createState();
                // getClass throws NullPointerException if createState returned null, so this case
                // never returns null.
                state.getClass();
                return state;
            }
            case 1 -> {
                final var type = (Class) object;
                final var map = (Map) block;
                final var sb = new StringBuilder();
                // '@' plus a String is string concatenation, not char arithmetic. A class without
                // a canonical name, such as an anonymous one, gives "@null".
                sb.append('@' + type.getCanonicalName());
                // Entries are rendered by Transforms.entryToString, separated by ", " and wrapped
                // in parentheses. For type a.b.C the text starts "@a.b.C(" and ends with ")".
                ListUtils.joinTo(map.entrySet(), sb, ", ", "(", ")", Transforms.entryToString, 48);
                return sb.toString();
            }
            // Same lookup-then-create steps as case 0, with an AppCacheFragment as owner; cases 3
            // and 4 repeat them for their own fragment types.
            case 2 -> {
                final var value = ((LazyHolder) block).getValue();
                final var provider = value instanceof ResolvedValue ? (ResolvedValue) value : null;
                if (provider != null) {
                    state = provider.getState();
                    if (state != null) return state;
                }
                state = ((AppCacheFragment) object).createState();
                state.getClass();
                return state;
            }
            case 3 -> {
                final var value = ((LazyHolder) block).getValue();
                final var provider = value instanceof ResolvedValue ? (ResolvedValue) value : null;
                if (provider != null) {
                    state = provider.getState();
                    if (state != null) return state;
                }
                state = ((HomeFragment) object).createState();
                state.getClass();
                return state;
            }
            case 4 -> {
                final var value = ((LazyHolder) block).getValue();
                final var provider = value instanceof ResolvedValue ? (ResolvedValue) value : null;
                if (provider != null) {
                    state = provider.getState();
                    if (state != null) return state;
                }
                state = ((ComicCacheFragment) object).createState();
                state.getClass();
                return state;
            }
            case 5 -> {
                final var lambda = (ResolverContext) object;
                // Case 5 takes the annotations from an Annotated state; case 6 receives
                // Annotations directly. Both then make the same resolve call.
                final var annotations = ((Annotated) block).getAnnotations();
                // These getClass calls throw NullPointerException on a null context or null
                // annotations before the resolver is reached.
                lambda.getClass();
                annotations.getClass();
                final var resolveRequest = ((Components) lambda.components).resolver;
                // The request is read through the context's lazy holder at call time rather than
                // being captured in this object.
                final var request = ((LazyHolder) lambda.requestLazy).getValue();
                return resolveRequest.resolve((ResolveRequest) request, annotations);
            }
            case 6 -> {
                final var lambda = (ResolverContext) object;
                final var annotations = (Annotations) block;
                lambda.getClass();
                annotations.getClass();
                final var resolveRequest = ((Components) lambda.components).resolver;
                final var request = ((LazyHolder) lambda.requestLazy).getValue();
                return resolveRequest.resolve((ResolveRequest) request, annotations);
            }
            case 7 -> {
                final var holder = (ScopeHolder) object;
                // Resolves holder.value against the lookup key, through the engine reached from
                // the holder's scope, and returns the result as a list.
                return ListUtils.toList(holder.scope.context.engine.resolve(holder.value, (LookupKey) block));
            }
            // Cases 8 and 9 repeat the case 0 steps with a FileViewFragment and a HideTabFragment
            // owner.
            case 8 -> {
                final var value = ((LazyHolder) block).getValue();
                final var provider = value instanceof ResolvedValue ? (ResolvedValue) value : null;
                if (provider != null) {
                    state = provider.getState();
                    if (state != null) return state;
                }
                state = ((FileViewFragment) object).createState();
                state.getClass();
                return state;
            }
            case 9 -> {
                final var value = ((LazyHolder) block).getValue();
                final var provider = value instanceof ResolvedValue ? (ResolvedValue) value : null;
                if (provider != null) {
                    state = provider.getState();
                    if (state != null) return state;
                }
                state = ((HideTabFragment) object).createState();
                state.getClass();
                return state;
            }
            case 10 -> {
                final var scope = ((Components) ((ResolverContext) object).components).scope;
                // The environment is loaded from the components' scope on each call. The key is
                // looked up there and narrowed to a simple type; a null from toSimpleType throws
                // NullPointerException.
                final var env = scope.load();
                final var keyHolder = (KeyHolder) block;
                final var type = env.lookup(keyHolder.key).toSimpleType();
                type.getClass();
                return (SimpleType) type;
            }
            case 11 -> {
                final var resolver = (Resolver) object;
                // The transform turns the type reference into the class descriptor the scanner is
                // built for. The classifier's names become its extensions list.
                final var classDescriptor = (ClassDescriptor) resolver.transform.invoke(resolver.typeRef);
                final var name = Resolver.name;
                final var extensions = SingleLists.listOf(resolver.typeRef.classifier.names());
                final var resolveContext = (Context) block;
                Scanner scanner = new Scanner(classDescriptor, name, 4, 2, extensions, resolveContext);
                // The scan action needs the scanner it belongs to, so it can only be attached
                // through update after the constructor has returned.
                scanner.update(new ScanAction(resolveContext, scanner), DefaultArgs.INSTANCE, null);
                return scanner;
            }
            case 12 -> {
                final Object companion = Lookup.Companion;
                final var scope = (Scope) object;
                // The scope's type must be non-null; the new Lookup is built from it, the context,
                // and an Action wrapping the scope.
                final var type = scope.getType();
                type.getClass();
                final var resolveContext = (Context) block;
                final var action = new Action(24, scope);
                return new Lookup(type, resolveContext, action);
            }
            case 13 -> {
                final var lookup = (Lookup) object;
                // lookup.get() is called twice. Its typeRef serves both as the dependency type and
                // as the Step's type, and the computed result of Types.create is returned.
                final var deps = lookup.get().typeRef;
                Resolver.Companion.getClass();
                final var handler = Resolver.defaults;
                final var resolveContext = (Context) block;
                final var type = lookup.get().typeRef;
                return Types.create(deps, handler, new Step(resolveContext, type)).compute();
            }
            case 14 -> {
                final var source = (Source) object;
                final var typeArg = (TypeArgument) block;
                // Every one of the twenty-two parts of the source's components is passed, in
                // constructor order, to a new Components object, so the new source gets its own
                // components object holding the same parts.
                final var container = source.container;
                final var components = (Components) container.components;
                final var storage = components.storage;
                final var loader = components.loader;
                final var finder = components.finder;
                final var deserializer = components.deserializer;
                final var propagator = components.propagator;
                final var reporter = components.reporter;
                final var cache = components.cache;
                final var evaluator = components.evaluator;
                final var samResolver = components.samResolver;
                final var sourceLoader = components.sourceLoader;
                final var moduleResolver = components.moduleResolver;
                final var partProvider = components.partProvider;
                final var loopChecker = components.loopChecker;
                final var scope = components.scope;
                final var reflectionTypes = components.reflectionTypes;
                final var resolver = components.resolver;
                final var enhancement = components.enhancement;
                final var classesTracker = components.classesTracker;
                final var settings = components.settings;
                final var typeChecker = components.typeChecker;
                final var enhancementState = components.enhancementState;
                final var syntheticParts = components.syntheticParts;
                final var components1 = new Components(storage, loader, finder, deserializer, propagator, reporter, cache,
                        evaluator, samResolver, sourceLoader, moduleResolver, partProvider, loopChecker, scope,
                        reflectionTypes, resolver, enhancement, classesTracker, settings, typeChecker,
                        enhancementState, syntheticParts);
                final var typeResolver = (TypeResolver) container.typeResolver;
                final var qualifiersDelegate = container.qualifiersDelegate;
                // The new context keeps the container's type resolver and qualifiers delegate;
                // only the components object is new.
                final var container1 = new ResolverContext(components1, typeResolver, (LazyHolder) qualifiersDelegate);
                final var resolveStep = source.getDescriptor();
                resolveStep.getClass();
                final var key = source.key;
                // The result has the same descriptor and key as the original source but carries
                // the type argument given as state. A null descriptor throws first.
                return new Source(container1, resolveStep, key, typeArg);
            }
            case 15 -> {
                final var owner = (Owner) object;
                final var scope = owner.scope;
                final var name = (String) block;
                final var descriptorName = owner.descriptor;
                scope.getClass();
                descriptorName.getClass();
                // The name "<init>" selects constructors; any other name selects functions with
                // that identifier.
                final var all = name.equals("<init>") ? ListUtils.toList(scope.getConstructors()) : scope.getFunctions(Name.identifier(name));
                final var filtered = new ArrayList<Object>();
                for (var element : all) {
                    // A member is kept only when its signature string equals the given JVM
                    // descriptor.
                    if (Equality.equal(Checks.signature((Member) element).asString(), descriptorName)) {
                        filtered.add(element);
                    }
                }
                // Exactly one match is required: two members with that descriptor, or none, both
                // throw. The message lists every candidate from before filtering, one per line. It
                // says " no members found" when that list joins to an empty string.
                if (filtered.size() != 1) {
                    final var candidates = ListUtils.joinToString(all, "\n", null, null, Transforms.memberToString, 30);
                    final var prefix = candidates.length() == 0 ? " no members found" : "\n" + candidates;
                    final var message = "Function '" + name + "' (JVM signature: " + descriptorName + ") not resolved in " + scope + ':' + prefix;
                    throw new ReflectionError(message);
                }
                return (Member) ListUtils.single(filtered);
            }
            case 16 -> {
                final var typeImpl = (TypeImpl) object;
                final var typeParameters = typeImpl.type.getArguments();
                // A type with no arguments skips the loop and ends up with EmptyItems.INSTANCE.
                if (!typeParameters.isEmpty()) {
                    var index = 0;

                    // One lazy holder is built per call and shared by every argument's type
                    // lambda.
                    final var lazyHolder = Lazies.lazy(LazyMode.PUBLICATION, new ArgumentsLambda(typeImpl, 0));
                    final var events = (Producer) block;
                    final var projections = new ArrayList<ArgumentProjection>(CollectionSizes.collectionSizeOrDefault(typeParameters, 10));
                    for (var element : typeParameters) {
                        var position = index++;
                        // position can only turn negative if the int counter wraps around, and
                        // that is reported as an index overflow.
                        if (position < 0) {
                            IndexChecks.throwIndexOverflow();
                            throw null;
                        }
                        final var value = (TypeProjection) element;
                        // A star projection becomes STAR directly. Others map by variance ordinal:
                        // 0 gives INVARIANT, 1 gives IN, 2 gives OUT, and any other value fails.
                        // For example, arguments [*, a type with ordinal 2] give [STAR, an OUT
                        // projection].
                        var variance = value.isStar() ? ArgumentProjection.STAR : null;
                        if (variance == null) {
                            final Object companion = TypeImpl.Companion;
                            final var type = value.getType();
                            type.getClass();
                            // A per-argument type lambda is made only when the state producer is
                            // non-null; otherwise each argument type gets a null lambda.
                            final var argumentTypeLambda = events == null ? null : new ArgumentTypeLambda(typeImpl, position, lazyHolder);
                            final var argumentType = new TypeImpl(type, argumentTypeLambda);

                            switch (Ordinals.ordinal(value.getVarianceKind())) {
                                case 1 -> {
                                    final var star = ArgumentProjection.STAR;
                                    final var mode = Mode.IN;
                                    variance = new ArgumentProjection(mode, argumentType);
                                }
                                case 2 -> {
                                    final var star = ArgumentProjection.STAR;
                                    final var mode = Mode.OUT;
                                    variance = new ArgumentProjection(mode, argumentType);
                                }
                                case 0 -> {
                                    final var star = ArgumentProjection.STAR;
                                    final var mode = Mode.INVARIANT;
                                    variance = new ArgumentProjection(mode, argumentType);
                                }
                                default -> {
                                    Unreachable.fail();
                                    return null;
                                }
                            }
                        }

                        projections.add(variance);
                    }
                    list = projections;
                }
                if (list == null) {
                    list = EmptyItems.INSTANCE;
                }
                return list;
            }
            case 17 -> {
                final Object companion = ContextBinding.Companion;
                final var context = ((ContextSource) object).context;
                final var block1 = (TypeHolder) block;
                // Pairs the owner's context with the given type holder in a new binding.
                final var binding = new ContextBinding(context, block1);
                return binding;
            }
            case 18 -> {
                final var loader = ((Components) ((ResolverContext) object).components).loader;
                final var holder = (DeclarationHolder) block;
                final var key = holder.declaration.key;
                // Only null-checks the loader and the declaration key, then returns null whatever
                // their values.
                loader.getClass();
                key.getClass();
                return null;
            }
            case 19 -> {
                final var typeContext = (TypeContext) object;
                // The lazy type's computation is invoked directly, so it runs on every call of
                // this case. Its result must be non-null and a TypeValue.
                final var marker = (TypeMarker) ((LazyType) block).computation.invoke();
                typeContext.getClass();
                marker.getClass();
                return (TypeValue) marker;
            }
            // Cases 20 through 28 repeat the case 0 steps, each with its own fragment type as
            // owner.
            case 20 -> {
                final var value = ((LazyHolder) block).getValue();
                final var provider = value instanceof ResolvedValue ? (ResolvedValue) value : null;
                if (provider != null) {
                    state = provider.getState();
                    if (state != null) return state;
                }
                state = ((LibraryFragment) object).createState();
                state.getClass();
                return state;
            }
            case 21 -> {
                final var value = ((LazyHolder) block).getValue();
                final var provider = value instanceof ResolvedValue ? (ResolvedValue) value : null;
                if (provider != null) {
                    state = provider.getState();
                    if (state != null) return state;
                }
                state = ((SearchFragment) object).createState();
                state.getClass();
                return state;
            }
            case 22 -> {
                final var value = ((LazyHolder) block).getValue();
                final var provider = value instanceof ResolvedValue ? (ResolvedValue) value : null;
                if (provider != null) {
                    state = provider.getState();
                    if (state != null) return state;
                }
                state = ((HistoryFragment) object).createState();
                state.getClass();
                return state;
            }
            case 23 -> {
                final var value = ((LazyHolder) block).getValue();
                final var provider = value instanceof ResolvedValue ? (ResolvedValue) value : null;
                if (provider != null) {
                    state = provider.getState();
                    if (state != null) return state;
                }
                state = ((DownloadFragment) object).createState();
                state.getClass();
                return state;
            }
            case 24 -> {
                final var value = ((LazyHolder) block).getValue();
                final var provider = value instanceof ResolvedValue ? (ResolvedValue) value : null;
                if (provider != null) {
                    state = provider.getState();
                    if (state != null) return state;
                }
                state = ((ReaderFragment) object).createState();
                state.getClass();
                return state;
            }
            case 25 -> {
                final var value = ((LazyHolder) block).getValue();
                final var provider = value instanceof ResolvedValue ? (ResolvedValue) value : null;
                if (provider != null) {
                    state = provider.getState();
                    if (state != null) return state;
                }
                state = ((DetailFragment) object).createState();
                state.getClass();
                return state;
            }
            case 26 -> {
                final var value = ((LazyHolder) block).getValue();
                final var provider = value instanceof ResolvedValue ? (ResolvedValue) value : null;
                if (provider != null) {
                    state = provider.getState();
                    if (state != null) return state;
                }
                state = ((SourceListFragment) object).createState();
                state.getClass();
                return state;
            }
            case 27 -> {
                final var value = ((LazyHolder) block).getValue();
                final var provider = value instanceof ResolvedValue ? (ResolvedValue) value : null;
                if (provider != null) {
                    state = provider.getState();
                    if (state != null) return state;
                }
                state = ((SettingsFragment) object).createState();
                state.getClass();
                return state;
            }
            case 28 -> {
                final var value = ((LazyHolder) block).getValue();
                final var provider = value instanceof ResolvedValue ? (ResolvedValue) value : null;
                if (provider != null) {
                    state = provider.getState();
                    if (state != null) return state;
                }
                state = ((TagFragment) object).createState();
                state.getClass();
                return state;
            }
            default -> {
                // Substitutes each item from the holder's lazy list into the context, in order. A
                // null list counts as empty and gives an empty result list.
                Iterable<?> keys = (List<?>) ((ArgumentsHolder) object).itemsLazy.getValue();
                if (keys == null) keys = EmptyItems.INSTANCE;
                final var context = (TypeContext) block;
                final var results = new ArrayList<Object>(CollectionSizes.collectionSizeOrDefault(keys, 10));
                for (var key : keys) {
                    results.add(((Substitutable) key).substitute(context));
                }
                return results;
            }
        }
    }
}
