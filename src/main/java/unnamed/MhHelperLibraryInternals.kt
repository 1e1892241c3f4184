// Decompiled library internals that R8 had merged into MhHelper: the kotlin-reflect type checker
// (areEqualTypes, isSubtypeOf, ...), the DataStore preferences serializer (readPreferences /
// writePreferences over PrefValueProto), Lottie's colour/float JSON parser, Coil's NullRequestData
// name and lock markers, and Coil's default-loader singleton (imageLoader / obtainImageLoader, which
// is Coil.imageLoader(context); the app publishes its loader with Coil.setImageLoader). Nothing in
// the app calls them (the app uses those libraries as jars; the one caller of readPreferences,
// CoroutineAction.readFileEntryContents, is DataStore's file read), so
// this file is left out of the build (build/excluded.txt). The lines are kept as they stood in MhHelper.kt.
package unnamed

import android.graphics.Color
import java.io.FileInputStream

/**
 * Each instance takes one role, chosen by [type]. neighbors treats 15 apart from any other value,
 * parse treats 3 apart from any other value, and toString treats 23 apart from any other value.
 * The remaining interface members act the same for every type.
 */
class MhHelperLibraryInternals(val type: Int) :
    NeighborSource,
    DeclarationFilter,
    FlexibleTypeFactory,
    LockHandle,
    JsonValueReader,
    ServiceMarker {

    /**
     * Decides whether two declarations stand for the same thing, by kind. Classes match on their
     * type constructor and type parameters go through areEqualTypeParameters. Callables match by
     * name, container and a two-way override check, and package fragments by fully qualified name.
     * Anything else, including mixed kinds such as a class against a type parameter, falls through
     * to plain equality. [isUseContext] lets two callables with the same container still match
     * when getOuterType gives both the same source.
     */
    fun areEqualTypes(r1: DeclRef?, r2: DeclRef?, isUseContext: Boolean): Boolean {
        if (r1 is ClassDecl && r2 is ClassDecl) {
            val classifier1: ClassifierDecl = r1
            val classifier2: ClassifierDecl = r2
            return classifier1.typeConstructor() == classifier2.typeConstructor()
        }
        if (r1 is TypeParamDecl && r2 is TypeParamDecl) {
            // DescriptorMatchers.DEFAULT is the comparison used when one of the two parameters'
            // owners is itself a callable member.
            return areEqualTypeParameters(r1, r2, isUseContext, DescriptorMatchers.DEFAULT)
        }
        if (r1 is CallableDecl && r2 is CallableDecl) {
            // The same callable object needs no further checks and gives true at the end of this
            // branch.
            if (r1 != r2) {
                // Every condition must hold. The names must be equal, and the expect flags too
                // when both are MemberDecl. The containers must differ, or, with isUseContext,
                // their getOuterType sources must agree. Neither declaration may be local.
                if (r1.name == r2.name &&
                    (r1 !is MemberDecl || r2 !is MemberDecl || r1.isExpectDeclaration() == r2.isExpectDeclaration()) &&
                    (r1.containingDeclaration() != r2.containingDeclaration() ||
                        isUseContext && getOuterType(r1) == getOuterType(r2)) &&
                    !DescriptorHelpers.isLocal(r1) && !DescriptorHelpers.isLocal(r2)
                ) {
                    val typeOwner1 = r1.containingDeclaration()
                    val typeOwner2 = r2.containingDeclaration()
                    // Owners are compared recursively only when neither is a callable member; a
                    // callable owner on either side makes the answer false.
                    if (if (typeOwner1 !is CallableMemberDecl && typeOwner2 !is CallableMemberDecl) {
                            areEqualTypes(typeOwner1, typeOwner2, isUseContext)
                        } else {
                            false
                        }
                    ) {
                        val callback = EquivalenceCallback(r1, r2, isUseContext)
                        val checker = OverrideChecker(callback)
                        // The override check runs in both directions and both must give result
                        // code 1; a one-sided match is not enough.
                        if (checker.checkOverridable(r1, r2, null, true).resultCode() == 1 &&
                            checker.checkOverridable(r2, r1, null, true).resultCode() == 1
                        ) {
                            return true
                        }
                    }
                }
                return false
            }
            return true
        }
        if (r1 is PackageFragmentDecl && r2 is PackageFragmentDecl) {
            // Both fragments are cast to PackageFragmentImpl, so a fragment of any other class
            // throws ClassCastException here.
            return (r1 as PackageFragmentImpl).fqName == (r2 as PackageFragmentImpl).fqName
        }
        return r1 == r2
    }

    /**
     * The same object gives true, and two distinct parameters of the same owner never match. With
     * different owners they match when the owners match and their [index] values agree. Owners are
     * compared by areEqualTypes unless one is a callable member, in which case [ds] compares them.
     * Example: parameters at index 0 of two equal classes match, while index 0 against index 1
     * does not.
     */
    fun areEqualTypeParameters(
        sd: TypeParamDecl,
        sd2: TypeParamDecl,
        isUseContext: Boolean,
        ds: (DeclRef?, DeclRef?) -> Boolean
    ): Boolean {
        if (sd != sd2) {
            if (sd.containingDeclaration() != sd2.containingDeclaration()) {
                val owner1 = sd.containingDeclaration()
                val owner2 = sd2.containingDeclaration()
                if ((if (owner1 !is CallableMemberDecl && owner2 !is CallableMemberDecl) {
                        areEqualTypes(owner1, owner2, isUseContext)
                    } else {
                        ds.invoke(owner1, owner2)
                    }) && sd.index == sd2.index
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * Gives the edges walked from a node. For type 15 these are the declarations that the
     * callable's original overrides. Otherwise they are the supertypes of a class's type
     * constructor, each mapped by SupertypeMappers.DEFAULT and wrapped as an Iterable. The casts
     * throw for an argument of the wrong kind.
     */
    override fun neighbors(o: Any?): Iterable<*> {
        return when (type) {
            15 -> {
                (o as CallableMemberDecl).original().overridden()
            }
            else -> {
                val descriptor: ClassifierDecl = o as ClassDecl
                val supertypes = descriptor.typeConstructor().supertypes()
                val mapped = SequenceOps.mapEach(CollectionSequence(1, supertypes), SupertypeMappers.DEFAULT)
                SequenceIterable(3, mapped)
            }
        }
    }

    /**
     * Admits every function for every class.
     */
    override fun isAvailable(classDecl: ClassDecl, functionDecl: FunctionDecl): Boolean {
        return true
    }

    /**
     * Builds the type for a flexible-type entry, and only the platform-type id is accepted. Any
     * other id yields an error type that records the id and both bounds as text. With the raw-type
     * extension on [proto] the result is a RawFlexibleType of the two bounds, otherwise an
     * ordinary flexible type from [lower] to [upper].
     */
    override fun create(proto: TypeProto, flexibleId: String, lower: SimpleTypeValue, upper: SimpleTypeValue): TypeValue {
        if (flexibleId != "kotlin.jvm.PlatformType") {
            val args = arrayOf(flexibleId, lower.toString(), upper.toString())
            return ErrorTypes.create(ErrorKind.ERROR_FLEXIBLE_TYPE, *args)
        }
        if (proto.hasExtension(JvmExtensions.RAW)) {
            val rawType = RawFlexibleType(lower, upper, 0)
            TypeChecker.DEFAULT.isSubtype(lower, upper)
            return rawType
        }
        return TypeFactory.flexibleType(lower, upper)
    }

    /** Parses a JSON color array into a packed ARGB int; other types read a scaled float. */
    override fun parse(input: JsonInput, scale: Float): Any {
        // Type 3 reads a colour. Every other type reads one float and multiplies it by [scale]:
        // 2.5 with scale 2 gives 5.0.
        return when (type) {
            3 -> {
                // 1 marks the start of an array, 7 a number
                val isArray = input.peek() == 1
                if (isArray) input.beginArray()

                var r = input.nextDouble()
                var g = input.nextDouble()
                var b = input.nextDouble()
                // Alpha is optional: without a fourth number it starts at 1.0.
                var a = if (input.peek() == 7) input.nextDouble() else 1.0
                if (isArray) input.endArray()

                // Channels are treated as fractions only when red, green and blue are all at most
                // 1. They are then scaled to 0-255, and alpha too when it is at most 1. Example:
                // [0.5, 0.25, 1.0] scales to 127.5, 63.75 and 255.0, and alpha 1.0 to 255.0.
                if (r <= 1.0 && g <= 1.0 && b <= 1.0) {
                    r *= 255.0
                    g *= 255.0
                    b *= 255.0
                    if (a <= 1.0) a *= 255.0
                }

                // toInt truncates, so the example above gives Color.argb(255, 127, 63, 255): 127.5
                // becomes 127, not 128.
                Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
            }
            else -> {
                JsonValues.readFloat(input) * scale
            }
        }
    }

    /**
     * Locking does nothing for this object, and unlock below likewise does nothing.
     */
    override fun lock() {}

    override fun toString(): String {
        return when (type) {
            // Type 23 prints as the NullRequestData class name; other types use Any's default
            // text.
            23 -> "coil.request.NullRequestData"
            else -> super.toString()
        }
    }

    override fun unlock() {}

    companion object {
        /**
         * The shared loader. obtainImageLoader fills it on first use, and any caller can also set
         * it directly.
         */
        @JvmField
        var imageLoader: AppImageLoader? = null

        /**
         * Returns the shared loader, building it on the first call. The first read skips the lock
         * when a loader already exists. Inside the lock the field is read again, so two callers
         * that both saw null still end up with one loader. The first builds and stores it, and the
         * second finds it on the re-read.
         */
        @JvmStatic
        fun obtainImageLoader(context: Context): AppImageLoader {
            val current = imageLoader
            if (current == null) {
                val existing = synchronized(INSTANCE_0) {
                    val again = imageLoader
                    if (again == null) {
                        context.applicationContext
                        val created = AppImageLoaderBuilder(context).build()
                        imageLoader = created
                        // Returning from inside synchronized releases the lock with the new loader
                        // already stored in the field.
                        return created
                    }
                    again
                }
                return existing
            }
            return current
        }

        @JvmField
        var sharedHolder: SharedHolder? = null

        @JvmField
        val STATIC_ENTRY = StaticEntry()

        @JvmField
        val PACKAGE_VIEW_DESCRIPTOR_FACTORY = CapabilityKey("PackageViewDescriptorFactory", 1)

        /** Follows fake overrides down to a single declaration and returns its source. */
        @JvmStatic
        fun getOuterType(ym: CallableDecl): SourceRef? {
            // The walk continues only while the current declaration is a callable member of kind 2
            // with exactly one overridden declaration. A kind-2 member with zero or several
            // overridden declarations ends the walk with null. A non-member, or a member of any
            // other kind, ends it with that declaration's source.
            var typeOwner = ym
            while (typeOwner is CallableMemberDecl) {
                if (typeOwner.kind() != 2) break
                typeOwner = (typeOwner.overridden().singleOrNull() as CallableMemberDecl?) ?: return null
            }
            return typeOwner.source()
        }

        @JvmStatic
        fun wrapType(t: TypeHolder): TypeWrapper {
            // The cast accepts only a TypeImpl; any other TypeHolder throws ClassCastException.
            return TypeWrapper(t as TypeImpl)
        }

        @JvmStatic
        fun writePreferences(preferences: Any, output: OutputSink) {
            val m = (preferences as MutablePrefs).asMap()
            val builder = PrefMapProto.newBuilder()
            for ((key, value) in m) {
                val name = (key as PrefKey).name
                val proto: PrefValueProto
                if (value is Boolean) {
                    val valueBuilder = PrefValueProto.newBuilder()
                    valueBuilder.copyOnWrite()
                    PrefValueProto.setBoolean(valueBuilder.instance as PrefValueProto, value)
                    proto = valueBuilder.build() as PrefValueProto
                } else if (value is Float) {
                    val valueBuilder = PrefValueProto.newBuilder()
                    valueBuilder.copyOnWrite()
                    PrefValueProto.setFloat(valueBuilder.instance as PrefValueProto, value)
                    proto = valueBuilder.build() as PrefValueProto
                } else if (value is Double) {
                    val valueBuilder = PrefValueProto.newBuilder()
                    valueBuilder.copyOnWrite()
                    PrefValueProto.setDouble(valueBuilder.instance as PrefValueProto, value)
                    proto = valueBuilder.build() as PrefValueProto
                } else if (value is Int) {
                    val valueBuilder = PrefValueProto.newBuilder()
                    valueBuilder.copyOnWrite()
                    PrefValueProto.setInteger(valueBuilder.instance as PrefValueProto, value)
                    proto = valueBuilder.build() as PrefValueProto
                } else if (value is Long) {
                    val valueBuilder = PrefValueProto.newBuilder()
                    valueBuilder.copyOnWrite()
                    PrefValueProto.setLong(valueBuilder.instance as PrefValueProto, value)
                    proto = valueBuilder.build() as PrefValueProto
                } else if (value is String) {
                    val valueBuilder = PrefValueProto.newBuilder()
                    valueBuilder.copyOnWrite()
                    PrefValueProto.setString(valueBuilder.instance as PrefValueProto, value)
                    proto = valueBuilder.build() as PrefValueProto
                } else if (value is Set<*>) {
                    val valueBuilder = PrefValueProto.newBuilder()
                    val setBuilder = StringSetProto.newBuilder()
                    setBuilder.copyOnWrite()
                    StringSetProto.addAllStrings(setBuilder.instance as StringSetProto, value)
                    valueBuilder.copyOnWrite()
                    PrefValueProto.setStringSet(valueBuilder.instance as PrefValueProto, setBuilder.build() as StringSetProto)
                    proto = valueBuilder.build() as PrefValueProto
                } else {
                    // A byte array is copied whole, from offset 0 for value.size bytes, into the
                    // value's byte string. Any other type is reported with its class name, and the
                    // method stops before anything is written to [output].
                    if (value !is ByteArray) {
                        Failures.illegalState(
                            "PreferencesSerializer does not support type: " + value!!.javaClass.name
                        )
                        return
                    }
                    val valueBuilder = PrefValueProto.newBuilder()
                    val bytes = ByteStringRef.copyFrom(0, value, value.size)
                    valueBuilder.copyOnWrite()
                    PrefValueProto.setBytes(valueBuilder.instance as PrefValueProto, bytes)
                    proto = valueBuilder.build() as PrefValueProto
                }
                builder.copyOnWrite()
                // The map is keyed by preference name, so an entry put later under the same name
                // replaces the earlier one.
                PrefMapProto.mutableMap(builder.instance as PrefMapProto).put(name, proto)
            }
            val message: ProtoMessage = builder.build() as PrefMapProto
            val size = message.serializedSize(null)
            // The output buffer is the message size capped at 4096 bytes: a 300-byte message gets
            // a 300-byte buffer, a 10000-byte message a 4096-byte one.
            val bufferSize = if (size > 4096) 4096 else size
            val coded = CodedOutput(output, bufferSize)
            message.writeTo(coded)
            // Bytes still held in the coded buffer reach [output] only through this flush; an
            // empty buffer needs none.
            if (coded.position > 0) {
                coded.flush()
            }
        }

        @JvmStatic
        fun isStubTypeOrCaptured(ops: TypeOps, type: SimpleTypeRef): Boolean {
            if (!ops.isStubType(type)) {
                if (type is CapturedTypeRef) {
                    val projection = ops.projectionOf(ops.capturedConstructor(type))
                    if (!ops.isStarProjection(projection) && ops.isStubType(ops.upperBound(ops.typeOf(projection)))) {
                        return true
                    }
                }
                return false
            }
            return true
        }

        @JvmStatic
        fun checkPossibleIntegerTypes(
            ops: TypeOps,
            state: CheckerState,
            type: SimpleTypeRef,
            other: SimpleTypeRef,
            checkSupertypes: Boolean
        ): Boolean {
            // True when any possible integer type of [type] has the same constructor as [other].
            // With [checkSupertypes] it is also true when [other] is a subtype of that integer
            // type. An empty candidate list gives false.
            return ops.possibleIntegerTypes(type).any { candidate ->
                ops.typeConstructor(candidate) == ops.simpleTypeConstructor(other) ||
                    checkSupertypes && isSubtypeOf(TYPE_CHECKER, state, other, candidate)
            }
        }

        @JvmStatic
        fun collectAllSupertypes(
            state: CheckerState,
            type: SimpleTypeRef,
            constructor: ConstructorRef
        ): List<SimpleTypeRef>? {
            // Lists the supertypes of [type] that have [constructor], each captured where capture
            // applies. A final target constructor is not searched: the type itself is returned
            // only when it already has that constructor, else an empty list. A class-type [type]
            // against a constructor that is not a class constructor also gives an empty list.
            // Otherwise the supertype graph is walked, and null comes back once more than 1000
            // types were visited.
            val none = SupertypePolicies.NONE
            val ops = state.ops
            ops.correspondingSupertypes(type, constructor)
            if (ops.isClassConstructor(constructor) || !ops.isClassType(type)) {
                if (!ops.isFinalClassConstructor(constructor)) {
                    val result = CompactList<SimpleTypeRef>()
                    state.initialize()
                    val deque = state.deque
                    val visited = state.visited
                    // The start goes in with push, supertypes go in with add and the next type
                    // comes out with pop. The visited set makes a type met a second time be
                    // skipped.
                    deque.push(type)
                    while (!deque.isEmpty()) {
                        if (visited.size > 1000) {
                            Failures.illegalStateJoined(
                                StringBuilder("Too many supertypes for type: ").append(type),
                                ". Supertypes = ",
                                visited.joinToString()
                            )
                            return null
                        }
                        val current = deque.pop()
                        if (visited.add(current)) {
                            val captured = ops.captureArguments(current) ?: current
                            // A matching type is recorded and its supertypes are not followed,
                            // because NONE turns into null below. A type without arguments follows
                            // its supertypes with LOWER_IF_FLEXIBLE. Any other type uses the
                            // policy the ops give for it.
                            val next = if (ops.areEqualConstructors(ops.simpleTypeConstructor(captured), constructor)) {
                                result.add(captured)
                                none
                            } else if (ops.argumentsCount(captured) == 0) {
                                SupertypePolicies.LOWER_IF_FLEXIBLE
                            } else {
                                ops.supertypePolicy(captured)
                            }
                            val policy = if (next != none) next else null
                            if (policy == null) {
                                continue
                            }
                            for (supertype in ops.supertypes(ops.simpleTypeConstructor(current))) {
                                deque.add(policy.transform(state, supertype))
                            }
                        }
                    }
                    // Closes the walk opened by state.initialize before the result is handed back.
                    state.clear()
                    return result
                }
                if (ops.areEqualConstructors(ops.simpleTypeConstructor(type), constructor)) {
                    val captured = ops.captureArguments(type)
                    return listOf(captured ?: type)
                }
            }
            return emptyList()
        }

        /** Like [collectAllSupertypes], but drops supertypes with flexible arguments when others remain. */
        @JvmStatic
        fun collectFilteredSupertypes(
            state: CheckerState,
            type: SimpleTypeRef,
            constructor: ConstructorRef
        ): List<SimpleTypeRef> {
            // A null from the capped search throws NullPointerException at the !! here.
            val list = collectAllSupertypes(state, type, constructor)!!
            val ops = state.ops
            // Filtering starts only with two or more candidates. A candidate is dropped when any
            // of its arguments has a flexible type. If every candidate would be dropped, the
            // unfiltered list is returned. Example: one candidate with a flexible argument and one
            // without leaves only the second; two with flexible arguments leave both.
            if (list.size >= 2) {
                val filtered = ArrayList<SimpleTypeRef>()
                outer@ for (item in list) {
                    val arguments = ops.argumentList(item)
                    val count = ops.listSize(arguments)
                    for (i in 0 until count) {
                        if (ops.asFlexible(ops.typeOf(ops.listGet(arguments, i))) != null) {
                            continue@outer
                        }
                    }
                    filtered.add(item)
                }
                if (filtered.isNotEmpty()) {
                    return filtered
                }
            }
            return list
        }

        @JvmStatic
        fun mutableCollectionOf(readOnly: ClassDecl): ClassDecl? {
            // Maps a read-only collection class to its mutable counterpart by fully qualified name
            // and looks that class up in the same built-ins. A class with no entry in
            // readOnlyToMutable is passed to ArgumentErrors.fail, and then null is returned.
            val fqName = DescriptorHelpers.fqNameOf(readOnly)
            val mutableName = CollectionMappings.readOnlyToMutable.get(fqName) as ClassFqName?
            if (mutableName != null) {
                return BuiltInsAccess.builtInsOf(readOnly).classByFqName(mutableName)
            }
            ArgumentErrors.fail("Given class ", readOnly, " is not a read-only collection")
            return null
        }

        @JvmStatic
        fun equalTypes(state: CheckerState, a: TypeRef, b: TypeRef): Boolean {
            // Identical references are equal at once. When both are common denotable types, a
            // constructor mismatch gives false straight away. For argument-free lower bounds,
            // nullability alone decides unless either side is dynamic. Example: a type and its
            // nullable form share one constructor with no arguments, yet differ in nullability and
            // so are unequal. Every other case falls to subtyping in both directions.
            val ops = state.ops
            if (a !== b) {
                if (isCommonDenotableType(ops, a) && isCommonDenotableType(ops, b)) {
                    val preparedA = state.prepareType(state.refineType(a))
                    val preparedB = state.prepareType(state.refineType(b))
                    val lowerA = ops.lowerBound(preparedA)
                    if (!ops.areEqualConstructors(ops.typeConstructor(preparedA), ops.typeConstructor(preparedB))) {
                        return false
                    }
                    if (ops.argumentsCount(lowerA) == 0) {
                        return ops.isDynamic(preparedA) || ops.isDynamic(preparedB) ||
                            ops.isMarkedNullable(lowerA) == ops.isMarkedNullable(ops.lowerBound(preparedB))
                    }
                }
                return isSubtypeOf(TYPE_CHECKER, state, a, b) && isSubtypeOf(TYPE_CHECKER, state, b, a)
            }
            return true
        }

        @JvmStatic
        fun findTypeParameterForArgument(ops: TypeOps, baseType: TypeRef, targetType: TypeRef): TypeParamDecl? {
            val count = ops.argumentsCount(baseType)
            for (i in 0 until count) {
                val argument = ops.argumentAt(baseType, i)
                if (ops.isStarProjection(argument)) {
                    continue
                }
                val type = ops.typeOf(argument) ?: continue
                val bothCaptured = ops.isCapturedConstructor(ops.simpleConstructorOf(ops.lowerBound(type))) &&
                    ops.isCapturedConstructor(ops.simpleConstructorOf(ops.lowerBound(targetType)))
                if (type == targetType || bothCaptured && ops.typeConstructor(type) == ops.typeConstructor(targetType)) {
                    return ops.parameterAt(ops.typeConstructor(baseType), i)
                }
                val parameter = findTypeParameterForArgument(ops, type, targetType)
                if (parameter != null) {
                    return parameter
                }
            }
            return null
        }

        @JvmStatic
        fun isCommonDenotableType(ops: TypeOps, type: TypeRef): Boolean {
            // True only for a denotable constructor whose type is neither definitely not null nor
            // a not-null type parameter, and whose lower and upper bounds share one simple
            // constructor.
            if (ops.isDenotable(ops.typeConstructor(type))) {
                ops.checkDynamic(type)
                if (!ops.isDefinitelyNotNull(type) && !ops.isNotNullTypeParameter(type) &&
                    ops.simpleTypeConstructor(ops.lowerBound(type)) == ops.simpleTypeConstructor(ops.upperBound(type))
                ) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isSubtypeForSameConstructor(state: CheckerState, capturedArguments: TypeArgList, superType: SimpleTypeRef): Boolean {
            val ops = state.ops
            val superConstructor = ops.simpleTypeConstructor(superType)
            val size = ops.listSize(capturedArguments)
            val parameterCount = ops.parametersCount(superConstructor)
            if (size == parameterCount && size == ops.argumentsCount(superType)) {
                for (i in 0 until parameterCount) {
                    val superArgument = ops.argumentAt(superType, i)
                    if (!ops.isStarProjection(superArgument)) {
                        val superArgumentType = ops.typeOf(superArgument)
                        val subArgument = ops.listGet(capturedArguments, i)
                        ops.argumentVariance(subArgument)
                        val subArgumentType = ops.typeOf(subArgument)
                        var variance = ops.parameterVariance(ops.parameterAt(superConstructor, i))
                        val argumentVariance = ops.argumentVariance(superArgument)
                        // 3 is invariant, 0 marks conflicting variances
                        if (variance == 3) {
                            // The declared variance wins unless it is invariant, in which case the
                            // use-site variance applies. Two non-invariant variances that differ
                            // conflict. Example: parameter 3 with argument 2 gives 2, parameter 2
                            // with argument 3 stays 2.
                            variance = argumentVariance
                        } else if (argumentVariance != 3 && variance != argumentVariance) {
                            variance = 0
                        }
                        if (variance == 0) {
                            // A conflicting variance gives state.errorEqualsAnything rather than a
                            // fixed answer.
                            return state.errorEqualsAnything
                        }
                        if (variance == 3) {
                            checkCapturedStarProjection(ops, subArgumentType, superArgumentType)
                            checkCapturedStarProjection(ops, superArgumentType, subArgumentType)
                        }
                        // Nested argument checks are capped at 100 levels; past that the failure
                        // is reported and false returned. The counter rises before the recursive
                        // check and drops after it, so it tracks current nesting, not total work.
                        if (state.depth > 100) {
                            Failures.illegalStateWith(subArgumentType, "Arguments depth is too high. Some related argument: ")
                            return false
                        }
                        state.depth++
                        val result = when (EnumOrdinals.ordinalOf(variance)) {
                            // The variance ordinal picks the direction. The first case needs the
                            // super argument to be a subtype of the sub argument, the second the
                            // reverse, and the third equality.
                            0 -> isSubtypeOf(TYPE_CHECKER, state, superArgumentType, subArgumentType)
                            1 -> isSubtypeOf(TYPE_CHECKER, state, subArgumentType, superArgumentType)
                            2 -> equalTypes(state, subArgumentType, superArgumentType)
                            else -> {
                                Failures.noBranchMatched()
                                return false
                            }
                        }
                        state.depth--
                        if (!result) {
                            return false
                        }
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun isSubtypeOf(checker: MhHelper, state: CheckerState, subType: TypeRef, superType: TypeRef): Boolean {
            val ops = state.ops
            if (subType === superType) {
                return true
            }
            val preparedSub = state.prepareType(state.refineType(subType))
            val preparedSuper = state.prepareType(state.refineType(superType))
            val subLowerBound = ops.lowerBound(preparedSub)
            val superUpperBound = ops.upperBound(preparedSuper)

            // Error, captured and intersection types are decided here when possible.
            val specialResult: Boolean? = run special@{
                // Applies when neither bound is an error type. A captured super type is met when
                // the sub type fits its lower type, with nullability adjusted to match the super
                // type. An intersection super type needs every component to be met. A captured sub
                // type, or an intersection of captured types, is settled true only through a type
                // parameter with recursive bounds. Every other case gives null, and the later
                // stages decide.
                if (!ops.isError(subLowerBound) && !ops.isError(superUpperBound)) {
                    ops.isUninferred(subLowerBound)
                    ops.checkStub(subLowerBound)
                    ops.checkStub(superUpperBound)
                    val notNullType = ops.asDefinitelyNotNull(superUpperBound)
                    val superOriginal = (if (notNullType != null) ops.originalOf(notNullType) else null) ?: superUpperBound
                    val captured = ops.asCaptured(superOriginal)
                    var capturedLower = if (captured != null) ops.lowerTypeOf(captured) else null
                    if (captured != null && capturedLower != null) {
                        if (ops.isMarkedNullable(superUpperBound)) {
                            capturedLower = ops.makeNullable(capturedLower)
                        } else if (ops.isDefinitelyNotNull(superUpperBound)) {
                            capturedLower = ops.makeDefinitelyNotNull(capturedLower)
                        }
                        if (isSubtypeOf(TYPE_CHECKER, state, subLowerBound, capturedLower)) {
                            return@special true
                        }
                    }
                    val superConstructor = ops.simpleTypeConstructor(superUpperBound)
                    if (ops.isIntersection(superConstructor)) {
                        ops.isMarkedNullable(superUpperBound)
                        return@special ops.supertypes(superConstructor).all {
                            isSubtypeOf(TYPE_CHECKER, state, subLowerBound, it)
                        }
                    }
                    val subConstructor = ops.simpleTypeConstructor(subLowerBound)
                    if (subLowerBound !is CapturedTypeRef) {
                        if (!ops.isIntersection(subConstructor)) {
                            return@special null
                        }
                        if (!ops.supertypes(subConstructor).all { it is CapturedTypeRef }) {
                            return@special null
                        }
                    }
                    val parameter = findTypeParameterForArgument(ops, superUpperBound, subLowerBound)
                    return@special if (parameter != null &&
                        ops.hasRecursiveBounds(parameter, ops.simpleTypeConstructor(superUpperBound))
                    ) {
                        true
                    } else {
                        null
                    }
                }
                // Reached with an error type on either side. The result is true when
                // state.errorEqualsAnything is set, and false for a nullable sub type against a
                // non-nullable super type. Otherwise it is strict equality with nullability
                // stripped from both types.
                if (state.errorEqualsAnything) {
                    return@special true
                }
                if (ops.isMarkedNullable(subLowerBound) && !ops.isMarkedNullable(superUpperBound)) {
                    return@special false
                }
                StrictTypeEquality.equalTypes(
                    ops,
                    ops.withNullability(subLowerBound, false),
                    ops.withNullability(superUpperBound, false)
                )
            }
            if (specialResult != null) {
                return specialResult
            }

            val subSimple = ops.lowerBound(preparedSub)
            val superSimple = ops.upperBound(preparedSuper)
            val none = SupertypePolicies.NONE
            val lowerIfFlexible = SupertypePolicies.LOWER_IF_FLEXIBLE

            // A nullable subtype can only match when a not-null path to the supertype exists.
            if (!ops.isMarkedNullable(superSimple) && !ops.isDefinitelyNotNull(subSimple) &&
                !ops.isNotNullTypeParameter(subSimple) &&
                (subSimple !is CapturedTypeRef || !ops.isProjectionNotNull(subSimple)) &&
                !CommonUtils.hasNotNullSupertype(state, subSimple, lowerIfFlexible)
            ) {
                // Reached when the sub type may be null while the super type may not. The result
                // is false at once for a definitely-not-null super type, a super type with a
                // not-null supertype under UPPER_IF_FLEXIBLE, or a class-type sub. Otherwise the
                // search below looks for a path of non-nullable types from the sub type to the
                // super constructor.
                if (ops.isDefinitelyNotNull(superSimple) ||
                    CommonUtils.hasNotNullSupertype(state, superSimple, SupertypePolicies.UPPER_IF_FLEXIBLE) ||
                    ops.isClassType(subSimple)
                ) {
                    return false
                }
                val superCtor = ops.simpleTypeConstructor(superSimple)
                // The search runs only when the sub type does not itself reach the super
                // constructor. Nullable types on the way are not expanded. The first supertype
                // that reaches the constructor ends the search, and the later stages go on. An
                // exhausted search gives false, as does passing 1000 visited types.
                if (!CommonUtils.reachesConstructor(state, subSimple, superCtor)) {
                    state.initialize()
                    val deque = state.deque
                    val visited = state.visited
                    deque.push(subSimple)
                    search@ while (true) {
                        if (deque.isEmpty()) {
                            state.clear()
                            return false
                        }
                        if (visited.size > 1000) {
                            Failures.illegalStateJoined(
                                StringBuilder("Too many supertypes for type: ").append(subSimple),
                                ". Supertypes = ",
                                visited.joinToString()
                            )
                            return false
                        }
                        val current = deque.pop()
                        if (visited.add(current)) {
                            var policy: SupertypePolicy? = if (ops.isMarkedNullable(current)) none else lowerIfFlexible
                            if (policy == none) {
                                policy = null
                            }
                            if (policy == null) {
                                continue
                            }
                            for (supertype in ops.supertypes(ops.simpleTypeConstructor(current))) {
                                val transformed = policy.transform(state, supertype)
                                if (CommonUtils.reachesConstructor(state, transformed, superCtor)) {
                                    state.clear()
                                    break@search
                                }
                                deque.add(transformed)
                            }
                        }
                    }
                }
            }

            val subStub = ops.lowerBound(subSimple)
            val superStub = ops.upperBound(superSimple)
            val stubResult: Boolean? = run stub@{
                // Two types that are each a stub, or a captured stub, are subtypes. A stub sub
                // type is accepted when one of its possible integer types has the super
                // constructor. A stub super type is accepted by an intersection sub type with a
                // stub component. It is also accepted when one of its own integer candidates
                // shares the sub type's constructor or is a supertype of it. Every other case
                // passes null on to the constructor stage.
                if (ops.isStubType(subStub) || ops.isStubType(superStub)) {
                    if (isStubTypeOrCaptured(ops, subStub) && isStubTypeOrCaptured(ops, superStub)) {
                        return@stub true
                    }
                    if (ops.isStubType(subStub)) {
                        return@stub if (checkPossibleIntegerTypes(ops, state, subStub, superStub, false)) true else null
                    }
                    if (ops.isStubType(superStub)) {
                        val constructor = ops.simpleTypeConstructor(subStub)
                        if (constructor is IntersectionConstructor) {
                            val hasStub = ops.supertypes(constructor).any {
                                val simple = ops.asSimpleType(it)
                                simple != null && ops.isStubType(simple)
                            }
                            if (hasStub) {
                                return@stub true
                            }
                        }
                        return@stub if (!checkPossibleIntegerTypes(ops, state, superStub, subStub, true)) null else true
                    }
                    return@stub null
                }
                null
            }
            if (stubResult != null) {
                return stubResult
            }

            val targetConstructor = ops.simpleTypeConstructor(superSimple)
            // This stage is skipped, giving true, when both types share a constructor with no
            // parameters or the super constructor is the Any constructor. Otherwise the candidates
            // come from collectFilteredSupertypes for a class-type sub. They come from
            // collectAllSupertypes when the target is neither a class nor an integer-literal
            // constructor. In the remaining case they are the filtered supertypes of each class
            // type reached from the sub type.
            if ((!ops.areEqualConstructors(ops.simpleTypeConstructor(subSimple), targetConstructor) ||
                    ops.parametersCount(targetConstructor) != 0) &&
                !ops.isAnyConstructor(ops.simpleTypeConstructor(superSimple))
            ) {
                val candidates: Iterable<SimpleTypeRef> = if (ops.isClassType(subSimple)) {
                    collectFilteredSupertypes(state, subSimple, targetConstructor)
                } else if (!ops.isClassConstructor(targetConstructor) && !ops.isIntegerLiteralConstructor(targetConstructor)) {
                    collectAllSupertypes(state, subSimple, targetConstructor)!!
                } else {
                    // Collects the class types reachable from a non-class sub type. A class type
                    // is recorded and not expanded further, and anything else is expanded with
                    // LOWER_IF_FLEXIBLE. Passing 1000 visited types ends the walk with false.
                    val classTypes = CompactList<SimpleTypeRef>()
                    state.initialize()
                    val deque = state.deque
                    val visited = state.visited
                    deque.push(subSimple)
                    while (!deque.isEmpty()) {
                        if (visited.size > 1000) {
                            Failures.illegalStateJoined(
                                StringBuilder("Too many supertypes for type: ").append(subSimple),
                                ". Supertypes = ",
                                visited.joinToString()
                            )
                            return false
                        }
                        val current = deque.pop()
                        if (visited.add(current)) {
                            var policy: SupertypePolicy?
                            if (ops.isClassType(current)) {
                                classTypes.add(current)
                                policy = none
                            } else {
                                policy = lowerIfFlexible
                            }
                            if (policy == none) {
                                policy = null
                            }
                            if (policy == null) {
                                continue
                            }
                            for (supertype in ops.supertypes(ops.simpleTypeConstructor(current))) {
                                deque.add(policy.transform(state, supertype))
                            }
                        }
                    }
                    state.clear()
                    val collected = ArrayList<SimpleTypeRef>()
                    for (classType in classTypes) {
                        collected.addAll(collectFilteredSupertypes(state, classType, targetConstructor))
                    }
                    collected
                }
                // Each candidate is prepared again and kept as a simple type when it is one.
                val supertypes = candidates.map { candidate ->
                    ops.asSimpleType(state.prepareType(candidate)) ?: candidate
                }
                when (supertypes.size) {
                    // With no candidates, a class sub type is a subtype only when it is Nothing. A
                    // non-class sub type other than Nothing is accepted if a Nothing type turns up
                    // among its supertypes; class types are not expanded further. An exhausted or
                    // over-long search gives false. A non-class Nothing sub type falls through to
                    // the final true.
                    0 -> {
                        val subConstructor = ops.simpleTypeConstructor(subSimple)
                        if (ops.isClassConstructor(subConstructor)) {
                            return ops.isNothingConstructor(subConstructor)
                        }
                        if (!ops.isNothingConstructor(ops.simpleTypeConstructor(subSimple))) {
                            state.initialize()
                            val deque = state.deque
                            val visited = state.visited
                            deque.push(subSimple)
                            while (!deque.isEmpty()) {
                                if (visited.size > 1000) {
                                    Failures.illegalStateJoined(
                                        StringBuilder("Too many supertypes for type: ").append(subSimple),
                                        ". Supertypes = ",
                                        visited.joinToString()
                                    )
                                    return false
                                }
                                val current = deque.pop()
                                if (visited.add(current)) {
                                    var policy: SupertypePolicy? = if (ops.isClassType(current)) none else lowerIfFlexible
                                    if (policy == none) {
                                        policy = null
                                    }
                                    if (policy == null) {
                                        continue
                                    }
                                    for (supertype in ops.supertypes(ops.simpleTypeConstructor(current))) {
                                        val transformed = policy.transform(state, supertype)
                                        if (ops.isNothingConstructor(ops.simpleTypeConstructor(transformed))) {
                                            state.clear()
                                            return true
                                        }
                                        deque.add(transformed)
                                    }
                                }
                            }
                            state.clear()
                            return false
                        }
                    }
                    1 -> {
                        // A single candidate leaves just the argument comparison against the super
                        // type.
                        return isSubtypeForSameConstructor(state, ops.argumentList(supertypes.first()), superSimple)
                    }
                    else -> {
                        // Several candidates: for each parameter index, as long as every parameter
                        // so far is out (variance 2), all candidates' argument types at that index
                        // are intersected into one argument. Each of those arguments must have
                        // argument variance 3, and a candidate without one throws
                        // IllegalStateException. Once any parameter is not out, no more arguments
                        // are built.
                        val arguments = ArgumentListImpl(ops.parametersCount(targetConstructor))
                        val parameterCount = ops.parametersCount(targetConstructor)
                        var anyNonOutParameter = false
                        for (index in 0 until parameterCount) {
                            // 2 is the variance of an out parameter
                            anyNonOutParameter = anyNonOutParameter ||
                                ops.parameterVariance(ops.parameterAt(targetConstructor, index)) != 2
                            if (!anyNonOutParameter) {
                                val argumentTypes = supertypes.map { candidate ->
                                    val argument = ops.argumentOrNull(candidate, index)
                                        ?.takeIf { ops.argumentVariance(it) == 3 }
                                    argument?.let { ops.typeOf(it) }
                                        ?: throw IllegalStateException(
                                            "Incorrect type: $candidate, subType: $subSimple, superType: $superSimple"
                                        )
                                }
                                arguments.add(ops.asTypeArgument(ops.intersect(argumentTypes)))
                            }
                        }
                        // When a parameter is not out, or the intersected arguments do not fit,
                        // each candidate is tried on its own through a ForkBranch sharing the same
                        // state. After the first true the remaining branches are built but not
                        // invoked, and that true is the result. No success gives false.
                        if (anyNonOutParameter || !isSubtypeForSameConstructor(state, arguments, superSimple)) {
                            val fork = ForkingPoint(supertypes, state, ops, superSimple)
                            var result = false
                            for (candidate in supertypes) {
                                val branch = ForkBranch(fork.state, fork.ops, candidate, fork.superType)
                                if (result) {
                                    continue
                                }
                                result = branch.invoke() as Boolean
                            }
                            return result
                        }
                    }
                }
            }
            // Reached when no earlier stage settled the answer, or when the intersected arguments
            // fit the super type.
            return true
        }

        @JvmStatic
        fun checkCapturedStarProjection(ops: TypeOps, type: TypeRef, other: TypeRef) {
            val simple = ops.asSimpleType(type)
            if (simple is CapturedTypeRef) {
                if (!ops.isOldCaptured(simple) &&
                    ops.isStarProjection(ops.projectionOf(ops.capturedConstructor(simple))) &&
                    ops.captureStatus(simple) == 1
                ) {
                    ops.typeConstructor(other)
                }
            }
        }

        @JvmStatic
        fun readPreferences(stream: FileInputStream): MutablePrefs? {
            val message: PrefMapProto
            try {
                message = PrefMapProto.parseFrom(stream)
            } catch (e: ProtoParseException) {
                throw CorruptionError("Unable to parse preferences proto.", e)
            }
            val prefs = MutablePrefs(false)
            prefs.checkNotFrozen()
            val m = message.valuesMap()
            for ((key, value) in m) {
                val valueCase = value.valueCase()
                // A value case of 0 becomes -1 and throws CorruptionError. Any other case is
                // mapped through ValueCaseMap.INDEX by its ordinal, so branches 1 to 8 read
                // boolean through bytes, and 9 throws another CorruptionError.
                when (if (valueCase == 0) -1 else ValueCaseMap.INDEX[EnumOrdinals.ordinalOf(valueCase)]) {
                    -1 -> throw CorruptionError("Value case is null.", null)
                    1 -> prefs.set(PrefKey(key), value.booleanValue())
                    2 -> prefs.set(PrefKey(key), value.floatValue())
                    3 -> prefs.set(PrefKey(key), value.doubleValue())
                    4 -> prefs.set(PrefKey(key), value.intValue())
                    5 -> prefs.set(PrefKey(key), value.longValue())
                    6 -> prefs.set(PrefKey(key), value.stringValue())
                    7 -> {
                        val prefKey = PrefKey(key)
                        // The strings are copied into a Set, so duplicate strings collapse into
                        // one element.
                        val strings = value.stringSetValue().strings()
                        prefs.set(prefKey, strings.toSet())
                    }
                    8 -> {
                        val prefKey = PrefKey(key)
                        val bytes = value.bytesValue()
                        val size = bytes.size()
                        val array: ByteArray
                        // An empty byte string maps to the shared EmptyArrays.BYTES instead of a
                        // new zero-length array; otherwise all bytes are copied into a fresh array
                        // of that size.
                        if (size == 0) {
                            array = EmptyArrays.BYTES
                        } else {
                            array = ByteArray(size)
                            bytes.copyTo(size, array)
                        }
                        prefs.set(prefKey, array)
                    }
                    9 -> throw CorruptionError("Value not set.", null)
                    else -> {
                        Failures.noBranchMatched()
                        return null
                    }
                }
            }
            val current = prefs.asMap()
            return MutablePrefs(LinkedHashMap(current), true)
        }

    }
}
