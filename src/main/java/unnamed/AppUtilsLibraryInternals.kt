// Decompiled library internals that R8 had merged into AppUtils: kotlinx.coroutines' JobSupport
// markers and helpers (COMPLETING_*, SEALED, invokeSuspendCatching, unwrapValue, checkParallelism),
// ConstraintLayout's widget grouping (assignWidgetGroup), AppCompat's drawable lookup
// (getDrawableForResource), kotlin-reflect (isAccessibleType, visitAnnotation*, substituteTypeArguments,
// projectTypeBounds, buildOuterArguments, createFlowWithDefaults, toArrayTypeInfo, getAllParameters,
// withAnnotations), Kotlin's TypeIntrinsics (isFunctionOfArity, throwClassCast, asMutable*,
// checkFunctionType) and AbstractList range check (checkRangeBounds), OkHttp's task logger and media
// type charset (logFrame, getContent), DataStore's migration runner (collectSuspend), graphics-shapes
// (transformPath), AndroidX Core's PathParser (copyFloatArray, parseSvgPath) and
// BitmapCompat.createScaledBitmap with scaleInLinearSpace = true (createScaledBitmap, scaleStep; the
// app's MHBitmapUtil calls androidx.core.graphics.BitmapCompat.createScaledBitmap itself), Lifecycle's
// ViewModel factory (newInstanceOf) and androidx.sqlite's execSQL (executeStatement). Nothing in the
// app calls them (the app uses those libraries as jars; IoDispatcher and DynamicHolder, their only
// callers, are library copies themselves), so this file is left out of the build
// (build/excluded.txt). The lines are kept as they stood in AppUtils.kt.
package unnamed

import android.content.Context
import android.database.SQLException
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.MaterialToolbar
import com.zenrevo.mhview.databean.other.MHChildAppendInfo

import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.nio.charset.Charset
import java.text.Collator
import java.util.Locale
import java.util.logging.Logger
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn


abstract class AppUtilsLibraryInternals {
	companion object {
		/**
		 * Five marker constants, each built once when the companion is initialised and shared
		 * through its static field. All pass the same kind 13 to DispatcherBase1, so the name
		 * string is the only thing that tells them apart.
		 */
		@JvmField val COMPLETING_ALREADY: DispatcherBase1 = DispatcherBase1(13, "COMPLETING_ALREADY")
		@JvmField val COMPLETING_WAITING_CHILDREN: DispatcherBase1 = DispatcherBase1(13, "COMPLETING_WAITING_CHILDREN")
		@JvmField val COMPLETING_RETRY: DispatcherBase1 = DispatcherBase1(13, "COMPLETING_RETRY")
		@JvmField val TOO_LATE_TO_CANCEL: DispatcherBase1 = DispatcherBase1(13, "TOO_LATE_TO_CANCEL")
		@JvmField val SEALED: DispatcherBase1 = DispatcherBase1(13, "SEALED")
		/**
		 * Two shared BooleanMarker instances, one for each boolean value, so a caller can pick the
		 * marker for a flag instead of building a new one.
		 */
		@JvmField
		val FALSE_MARKER = BooleanMarker(false)
		@JvmField
		val TRUE_MARKER = BooleanMarker(true)
		/**
		 * A single shared TaggedLambda of kind 18, created once with the companion.
		 */
		@JvmField
		val DEFAULT_INSTANCE = TaggedLambda(18)
		/**
		 * Returns the cluster that the widget belongs to for one orientation (0 reads the
		 * horizontal group id, anything else the vertical one). Clusters may be merged or created
		 * along the way, and list is updated as that happens. A group id of -1 means the widget
		 * has no cluster yet. Example: orientation 0, a plain widget with horizontalGroupId -1 and
		 * group null gets a new cluster. Its horizontalGroupId becomes that cluster's id, and its
		 * left, right and center anchors then pull in their dependents.
		 */
		@JvmStatic
		fun assignWidgetGroup(widget: LayoutWidget, orientation: Int, list: ArrayList<WidgetCluster>, group: WidgetCluster?): WidgetCluster? {
			var current: WidgetCluster? = group
			val groupId: Int = if (orientation == 0) widget.horizontalGroupId else widget.verticalGroupId
			// The widget already sits in a cluster other than current. That cluster is looked up
			// by id, and a non-null current is moved into it and taken out of list, so the two
			// clusters become one. If no cluster in list has that id, current stays as it was.
			if (groupId != -1 && (current == null || groupId != current.id)) {
				for (index in 0 until list.size) {
					val candidate = list[index]
					if (candidate.id == groupId) {
						if (current != null) {
							current.moveTo(orientation, candidate)
							list.remove(current)
						}
						current = candidate
						break
					}
				}
			} else if (groupId != -1) {
				// The widget's cluster is already current, so current is returned at once and no
				// anchors are walked again.
				return current
			}
			if (current == null) {
				// A helper widget with no cluster yet joins the cluster of its first child that
				// has an id in this orientation. Children are checked in order, up to widgetCount.
				if (widget is HelperLayoutWidget) {
					var helperGroupId = -1
					var index = 0
					while (index < widget.widgetCount) {
						val child = widget.children[index]
						if (orientation == 0 && child.horizontalGroupId != -1) {
							helperGroupId = child.horizontalGroupId
							break
						}
						if (orientation == 1 && child.verticalGroupId != -1) {
							helperGroupId = child.verticalGroupId
							break
						}
						index++
					}
					if (helperGroupId != -1) {
						for (position in 0 until list.size) {
							val candidate = list[position]
							if (candidate.id == helperGroupId) {
								current = candidate
								break
							}
						}
					}
				}
				// Nothing matched, so a new empty cluster is made. Its id is the counter's current
				// value, the counter is then increased, and moveToId starts at -1.
				if (current == null) {
					current = WidgetCluster()
					current.widgets = ArrayList<Any?>()
					current.results = null
					current.moveToId = -1
					current.id = WidgetCluster.nextId++
					current.orientation = orientation
				}

				list.add(current)
			}

			val members = current.widgets
			// Returning here keeps each widget at most once in a cluster's widgets list. It also
			// skips the group-id update and the anchor walk for a widget that is already a member.
			if (members.contains(widget)) {
				return current
			}
			members.add(widget)
			// A guide widget also walks its current anchor, but in the crossing orientation: a
			// guide whose own orientation is 0 collects along 1, and any other guide along 0.
			if (widget is GuideWidget) {
				widget.currentAnchor.collectDependents(if (widget.orientation == 0) 1 else 0, current, list)
			}

			val id = current.id
			// The group id is written before the anchors are walked. Horizontal grouping walks
			// left and right; vertical grouping walks top, bottom and baseline.
			if (orientation == 0) {
				widget.horizontalGroupId = id
				widget.leftAnchor.collectDependents(orientation, current, list)
				widget.rightAnchor.collectDependents(orientation, current, list)
			} else {
				widget.verticalGroupId = id
				widget.topAnchor.collectDependents(orientation, current, list)
				widget.bottomAnchor.collectDependents(orientation, current, list)
				widget.baselineAnchor.collectDependents(orientation, current, list)
			}

			// The center anchor is walked in both orientations, after the side anchors.
			widget.centerAnchor.collectDependents(orientation, current, list)
			return current
		}

		/**
		 * Resolves the drawable through the shared DrawableResourceManager instance rather than
		 * the context directly.
		 */
		@JvmStatic
		fun getDrawableForResource(context: Context, resId: Int): Drawable? {
			return DrawableResourceManager.getInstance().getDrawable(context, resId)
		}

		/**
		 * Decides whether a member qualifies, by name first and then by signature. A name outside
		 * SpecialBuiltinMembers.NAMES gives false at once. A listed name whose JVM signature is in
		 * SIGNATURES and that takes no value parameters gives true. Every other listed member must
		 * pass isBuiltinOrJava and have at least one overridden descriptor that itself passes,
		 * checked recursively. A member with no overridden descriptors gives false.
		 */
		@JvmStatic
		fun isAccessibleType(member: MemberDescriptor): Boolean {
			if (SpecialBuiltinMembers.NAMES.contains(member.name)) {
				if (!CollectionHelpers.containsItem(SpecialBuiltinMembers.SIGNATURES, DescriptorHelpers.jvmSignature(member)) || !member.valueParameters().isEmpty()) {
					if (!BuiltinTypeChecks.isBuiltinOrJava(member)) {
						return false
					}

					val overridden = member.overriddenDescriptors()
					if (overridden.isEmpty()) {
						return false
					}

					for (item in overridden) {
						if (isAccessibleType(item as MemberDescriptor)) {
							return true
						}
					}
					return false
				}

				return true
			} else {
				return false
			}
		}

		/**
		 * Works out the value's arity from the interface it implements and compares it with the
		 * requested one. Any value that is not a KotlinFunction gives false.
		 */
		@JvmStatic
		fun isFunctionOfArity(arity: Int, value: Any?): Boolean {
			val actualArity: Int
			if (value !is KotlinFunction) {
				return false
			} else if (value is FunctionMarker) {
				// FunctionMarker is tested first, so an object that also implements one of the
				// fixed-arity interfaces is judged by its own getArity.
				actualArity = value.getArity()
			} else if (value is Dispatcher2) {
				actualArity = 0
			} else if (value is DbTask) {
				actualArity = 1
			} else if (value is TwoArgFunction) {
				actualArity = 2
			} else if (value is ThreeArgFunction) {
				actualArity = 3
			} else if (value is FourArgFunction) {
				actualArity = 4
			} else if (value is FiveArgFunction) {
				actualArity = 5
			} else if (value is SixArgFunction) {
				actualArity = 6
			} else if (value is SevenArgFunction) {
				actualArity = 7
			} else if (value is EightArgFunction) {
				actualArity = 8
			} else if (value is ProgressSource) {
				actualArity = 9
			} else if (value is TenArgFunction) {
				actualArity = 10
			} else if (value is ElevenArgFunction) {
				actualArity = 11
			} else if (value is TwelveArgFunction) {
				actualArity = 12
			} else if (value is ThirteenArgFunction) {
				actualArity = 13
			} else if (value is FourteenArgFunction) {
				actualArity = 14
			} else if (value is FifteenArgFunction) {
				actualArity = 15
			} else if (value is SixteenArgFunction) {
				actualArity = 16
			} else if (value is SeventeenArgFunction) {
				actualArity = 17
			} else if (value is EighteenArgFunction) {
				actualArity = 18
			} else if (value is NineteenArgFunction) {
				actualArity = 19
			} else if (value is TwentyArgFunction) {
				actualArity = 20
			} else if (value is TwentyOneArgFunction) {
				actualArity = 21
			} else if (value is TwentyTwoArgFunction) {
				actualArity = 22
			} else {
				// A KotlinFunction that matches none of the interfaces gets arity -1, so it never
				// equals a requested arity of 0 or more. Example: a TwoArgFunction checked against
				// 2 gives true, and against 3 gives false.
				actualArity = -1
			}

			return actualArity == arity
		}

		/**
		 * Asks the sink for a visitor keyed by the annotation's class id. A null visitor means the
		 * sink does not want the arguments, so they are not read.
		 */
		@JvmStatic
		fun visitAnnotation(sink: AnnotationSink, annotation: Annotation) {
			val annotationClass: Class<*> = ReflectionHelpers.toJavaClass(ReflectionHelpers.annotationKClass(annotation))
			val visitor: ArgumentVisitor? = sink.visitAnnotation(ClassIds.of(annotationClass), AnnotationSource(annotation))
			if (visitor != null) {
				visitAnnotationArguments(visitor, annotation, annotationClass)
			}
		}

		/**
		 * Treats each declared method of the annotation class as one argument. The method is
		 * invoked on the annotation to read the value, and the value's runtime class picks the
		 * visitor call. An argument whose method throws IllegalAccessException is skipped, and the
		 * remaining arguments are still visited.
		 */
		@JvmStatic
		fun visitAnnotationArguments(visitor: ArgumentVisitor, annotation: Annotation, annotationClass: Class<*>) {
			for (method in annotationClass.declaredMethods) {
				val value: Any
				try {
					value = method.invoke(annotation)
				} catch (e: IllegalAccessException) {
					continue
				}

				val name = Identifier.identifier(method.name)
				var valueClass: Class<*> = value.javaClass
				if (valueClass == Class::class.java) {
					visitor.visitClassLiteral(name, toArrayTypeInfo(value as Class<*>))
				} else if (ConstantTypes.TYPES.contains(valueClass)) {
					visitor.visit(name, value)
				} else if (Enum::class.java.isAssignableFrom(valueClass)) {
					// An enum constant that has its own body is an instance of an anonymous
					// subclass whose isEnum is false. The enclosing class is the enum type itself,
					// so that is what gets reported.
					if (!valueClass.isEnum) {
						valueClass = valueClass.enclosingClass
					}

					visitor.visitEnum(name, ClassIds.of(valueClass), Identifier.identifier((value as Enum<*>).name))
				} else if (Annotation::class.java.isAssignableFrom(valueClass)) {
					// An annotation value is a runtime proxy, and the annotation type is taken as
					// the single interface that the value's class implements. The nested visitor
					// then reads that interface's methods.
					val interfaceClass = ArrayHelpers.single(valueClass.interfaces) as Class<*>
					val nested: ArgumentVisitor? = visitor.visitAnnotation(ClassIds.of(interfaceClass), name)
					if (nested != null) {
						visitAnnotationArguments(nested, value as Annotation, interfaceClass)
					}
				} else {
					if (!valueClass.isArray) {
						// A value that is none of a class literal, a listed constant type, an
						// enum, an annotation or an array stops the whole visit with this
						// exception.
						throw UnsupportedOperationException("Unsupported annotation argument value (" + valueClass + "): " + value)
					}

					val arrayVisitor: ArrayValueVisitor? = visitor.visitArray(name)
					if (arrayVisitor != null) {
						val componentType: Class<*> = valueClass.componentType
						if (componentType.isEnum) {
							val enumClassId = ClassIds.of(componentType)
							for (element in value as Array<*>) {
								arrayVisitor.visitEnum(enumClassId, Identifier.identifier((element as Enum<*>).name))
							}
						} else if (componentType == Class::class.java) {
							for (element in value as Array<*>) {
								arrayVisitor.visitClassLiteral(toArrayTypeInfo(element as Class<*>))
							}
						} else if (Annotation::class.java.isAssignableFrom(componentType)) {
							for (element in value as Array<*>) {
								val nested: ArgumentVisitor? = arrayVisitor.visitAnnotation(ClassIds.of(componentType))
								if (nested != null) {
									visitAnnotationArguments(nested, element as Annotation, componentType)
								}
							}
						} else {
							for (element in value as Array<*>) {
								arrayVisitor.visit(element)
							}
						}

						// visitEnd on the array visitor comes after all of its elements; an array
						// argument the visitor declines (null) gets neither elements nor visitEnd.
						arrayVisitor.visitEnd()
					}
				}
			}

			// Each visitor's visitEnd runs once, after every argument of its annotation has been
			// visited.
			visitor.visitEnd()
		}

		/**
		 * Rebuilds type with one projection for each TypeArgumentBounds in arguments, taken in
		 * list order. The result is built by SharedOps.replaceArguments.
		 */
		@JvmStatic
		fun substituteTypeArguments(type: ReflectType, arguments: ArrayList<*>): ReflectType {
			type.typeArguments().size
			arguments.size
			val projections = ArrayList<Any?>(IterableSizes.collectionSizeOrDefault(arguments, 10))

			for (argument in arguments) {
				val bounds = argument as TypeArgumentBounds
				val outType = bounds.outType
				val inType = bounds.inType
				val typeParameter = bounds.typeParameter
				SubtypeChecker.DEFAULT.isSubtype(inType, outType)
				val projection: TypeProjectionValue
				// The projection choice follows the in and out types. When both are equal, or the
				// parameter's variance code is 2, the argument becomes a plain projection of
				// inType. Otherwise outType is used with code 3, or with code 1 when the
				// parameter's own code is already 3.
				if (inType != outType && typeParameter.varianceCode() != 2) {
					if (BuiltinTypeChecks.isNothingType(inType) && typeParameter.varianceCode() != 2) {
						projection = TypeProjectionValue(if (3 != typeParameter.varianceCode()) 3 else 1, outType)
					} else if (BuiltinTypeChecks.isNullableAnyType(outType) && outType.isMarkedNullable()) {
						// Reached only when the out type is a nullable Any and the in type is not
						// Nothing; the in type is kept instead. In this branch the parameter's
						// code is never 2, so the code passed is always 2.
						projection = TypeProjectionValue(if (2 == typeParameter.varianceCode()) 1 else 2, inType)
					} else {
						projection = TypeProjectionValue(if (3 != typeParameter.varianceCode()) 3 else 1, outType)
					}
				} else {
					projection = TypeProjectionValue(inType)
				}

				projections.add(projection)
			}

			return SharedOps.replaceArguments(type, projections, null, 6)
		}

		/**
		 * Gives the size of one pass of the stepwise scaling in createScaledBitmap. step counts
		 * down towards 0, and the size at step 0 is target.
		 */
		@JvmStatic
		fun scaleStep(size: Int, target: Int, step: Int, totalSteps: Int): Int {
			if (step == 0) {
				return target
			}
			if (step > 0) {
				// Upscaling: size doubles once for each step already taken. Example: size 100,
				// target 800, totalSteps 3 gives 200 at step 2, 400 at step 1 and 800 at step 0.
				return size * (1 shl (totalSteps - step))
			}
			// Downscaling: the size halves towards target as step rises to -1. Example: target 100
			// gives 400 at step -3, 200 at step -2 and 100 at both -1 and 0.
			return target shl (-step - 1)
		}

		/**
		 * Runs action with the collector, cause and the caller's continuation. The call may
		 * suspend or return directly, as suspendCoroutineUninterceptedOrReturn allows.
		 */
		@JvmStatic
		suspend fun invokeSuspendCatching(collector: ValueCollector, action: ThreeArgFunction, cause: Throwable?) {
			try {
				suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> action.invoke(collector, cause, continuation) }
			} catch (e: Throwable) {
				// A new failure keeps the earlier cause as a suppressed exception so neither is
				// lost. The same object is never attached to itself, because a Throwable cannot
				// suppress itself.
				if (cause != null && cause !== e) {
					ReflectionHelpers.addSuppressed(e, cause)
				}

				throw e
			}
		}

		/**
		 * Always throws. Example: the string "abc" with kotlin.collections.MutableMap gives
		 * "java.lang.String cannot be cast to kotlin.collections.MutableMap". The stack trace
		 * passes through sanitizeStackTrace with the AppUtils class name before the throw.
		 */
		@JvmStatic
		fun throwClassCast(value: Any?, targetType: String) {
			val typeName: String
			if (value == null) {
				typeName = "null"
			} else {
				typeName = value.javaClass.name
			}

			val exception = ClassCastException("$typeName cannot be cast to $targetType")
			CoreHelpers.sanitizeStackTrace(exception, AppUtils::class.java.name)
			throw exception
		}

		/**
		 * Pads the message to at least 22 characters, left-aligned, so task names line up after
		 * the colon across lines. Example: queue Q1, message "starting", task T gives "Q1
		 * starting" plus 14 spaces, then ": T". Lines reach the log only when the logger lets FINE
		 * messages through.
		 */
		@JvmStatic
		fun logFrame(logger: Logger, task: QueuedTask, queue: TaskQueueRef, message: String) {
			logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + task.name)
		}

		// Runs the migrations, then every collected clean-up; clean-up failures are combined and rethrown.
		@JvmStatic
		suspend fun collectSuspend(migrations: List<*>, updater: DataStoreUpdater) {
			// cleanUps goes into the DataStoreContext and is read only after updateData returns,
			// so whatever it holds at that point is what runs. If updateData itself throws, no
			// clean-up runs. Otherwise every clean-up runs even after one fails; the first failure
			// is thrown and later ones are attached to it as suppressed.
			val cleanUps = ArrayList<Any?>()
			suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
				updater.updateData(DataStoreContext(migrations, cleanUps, null, 2), continuation)
			}

			var failure: Throwable? = null
			for (item in cleanUps) {
				val cleanUp = item as DbTask
				try {
					suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> cleanUp.invoke(continuation) }
				} catch (e: Throwable) {
					if (failure == null) {
						failure = e
					} else {
						ReflectionHelpers.addSuppressed(failure, e)
					}
				}
			}

			if (failure != null) {
				throw failure
			}
		}

		/**
		 * Maps the path's start point, packed from x and y into one offset, and then every segment
		 * through the same PointMapper. The two-float array is the scratch buffer the mapper works
		 * in. The result is a new PathShape; the input path's segment list is only read.
		 */
		@JvmStatic
		fun transformPath(path: PathShape, matrix: Matrix): PathShape {
			val point = FloatArray(2)
			val mapper = PointMapper(point, 24, matrix)
			val offset: Long = SharedOps.mapOffset(Offsets.pack(path.x, path.y), mapper)
			val builder = LibrarySupport.newListBuilder()
			val segments = path.segments
			val count = segments.size

			for (index in 0 until count) {
				builder.add((segments[index] as PathSegment).transformed(mapper))
			}

			val transformed = LibrarySupport.buildList(builder)
			return PathShape(transformed, SharedOps.unpackX(offset), SharedOps.unpackY(offset))
		}

		/**
		 * Returns a lower and an upper approximation of type. Null means a captured projection had
		 * an unexpected variance or a variance code had no branch.
		 */
		@JvmStatic
		fun projectTypeBounds(type: ReflectType): TypeBounds? {
			// Flexible type: both of its bounds are approximated on their own. The new lower bound
			// spans the two lower results and the new upper bound the two upper results, each
			// keeping the original's enhancement.
			if (type.unwrapped() is FlexibleTypeNode) {
				val lowerBounds = projectTypeBounds(CoreHelpers.lowerBound(type))!!
				val upperBounds = projectTypeBounds(CoreHelpers.upperBound(type))!!
				return TypeBounds(
					FlexibleTypes.inheritEnhancement(FlexibleTypes.create(CoreHelpers.lowerBound(lowerBounds.lower as ReflectType), CoreHelpers.upperBound(upperBounds.lower as ReflectType)), type),
					FlexibleTypes.inheritEnhancement(FlexibleTypes.create(CoreHelpers.lowerBound(lowerBounds.upper as ReflectType), CoreHelpers.upperBound(upperBounds.upper as ReflectType)), type)
				)
			}

			val typeConstructor = type.typeConstructor()
			// A captured type turns back into its projected type with the original nullability.
			// Variance ordinal 1 bounds it from above by nullable Any, ordinal 2 from below by
			// Nothing of the same nullability, and any other ordinal is reported as an error.
			if (type.typeConstructor() is CapturedConstructor) {
				val projection = (typeConstructor as CapturedConstructor).projection()
				val projectedType = projection.type()
				val nullableType = NullabilityHelpers.withNullability(projectedType, type.isMarkedNullable())
				val varianceOrdinal = Codes.ordinalOf(projection.variance())
				if (varianceOrdinal != 1) {
					if (varianceOrdinal == 2) {
						return TypeBounds(NullabilityHelpers.withNullability(Lookups.builtInsFor(type).nothingType(), type.isMarkedNullable()), nullableType)
					}
					ErrorReporter.failWithValue(projection, "Only nontrivial projections should have been captured, not: ")
					return null
				}
				return TypeBounds(nullableType, Lookups.builtInsFor(type).nullableAnyType())
			}

			// Arguments are handled only when their count matches the constructor's parameters.
			// Each argument's variance is combined with its parameter's, and a star counts as code
			// 3. Branch 0 bounds the argument to itself, 1 widens its out side to nullable Any,
			// and 2 narrows its in side to Nothing.
			if (!type.typeArguments().isEmpty() && type.typeArguments().size == typeConstructor.getParameters().size) {
				val lowerArguments = ArrayList<Any?>()
				val upperArguments = ArrayList<Any?>()
				for (item in CollectionHelpers.zipWith(type.typeArguments(), typeConstructor.getParameters())) {
					val pair = item as ValuePair
					val argument = pair.first as TypeProjectionNode
					val parameter = pair.second as TypeParameterNode
					val bounds: TypeArgumentBounds
					when (Codes.ordinalOf(if (argument.isStar()) 3 else VarianceRules.combine(parameter.varianceCode(), argument.variance()))) {
						0 -> bounds = TypeArgumentBounds(parameter, argument.type(), argument.type())
						1 -> bounds = TypeArgumentBounds(parameter, argument.type(), DescriptorHelpers.builtInsOf(parameter).nullableAnyType())
						2 -> bounds = TypeArgumentBounds(parameter, DescriptorHelpers.builtInsOf(parameter).nothingType(), argument.type())
						else -> {
							Failures.noWhenBranchMatched()
							return null
						}
					}

					// A star argument's bounds go unchanged into both lists and are not
					// approximated further.
					if (argument.isStar()) {
						lowerArguments.add(bounds)
						upperArguments.add(bounds)
						continue
					}

					val inBounds = projectTypeBounds(bounds.inType)!!
					val inLower = inBounds.lower as ReflectType
					val inUpper = inBounds.upper as ReflectType
					val outBounds = projectTypeBounds(bounds.outType)!!
					val outLower = outBounds.lower as ReflectType
					val outUpper = outBounds.upper as ReflectType
					val typeParameter = bounds.typeParameter
					// The lower type takes the upper approximation of the in side and the lower
					// one of the out side, and the upper type takes the reverse. This pair narrows
					// the range and the other widens it.
					lowerArguments.add(TypeArgumentBounds(typeParameter, inUpper, outLower))
					upperArguments.add(TypeArgumentBounds(typeParameter, inLower, outUpper))
				}

				// If any lower argument's in type is not a subtype of its out type, no type fits
				// between them, and the lower bound becomes Nothing.
				var inconsistent = false
				for (item in lowerArguments) {
					val bounds = item as TypeArgumentBounds
					if (!SubtypeChecker.DEFAULT.isSubtype(bounds.inType, bounds.outType)) {
						inconsistent = true
						break
					}
				}

				return TypeBounds(if (inconsistent) Lookups.builtInsFor(type).nothingType() else substituteTypeArguments(type, lowerArguments), substituteTypeArguments(type, upperArguments))
			}

			// A type without arguments, or whose argument count differs from its parameters, is
			// its own lower and upper bound.
			return TypeBounds(type, type)
		}

		/**
		 * Unwraps a StateBox to its state. Any other value, and a StateBox whose state is null, is
		 * returned as it was passed. Example: a box holding 5 gives 5, and a box holding null
		 * gives the box itself.
		 */
		@JvmStatic
		fun unwrapValue(value: Any?): Any? {
			val box: StateBox? = if (value is StateBox) value else null
			if (box != null) {
				val state = box.state
				if (state != null) {
					return state
				}
			}

			return value
		}

		/**
		 * Lets null and any Map through as a Map. A value carrying KotlinCollectionMarker must
		 * also carry MutableMapMarker, otherwise throwClassCast throws, even though it is a Map on
		 * the JVM. A value that is not a Map fails the cast, and the exception is rethrown after
		 * its stack trace is sanitised.
		 */
		@JvmStatic
		fun asMutableMap(value: Any?): Map<*, *>? {
			if (value is KotlinCollectionMarker) {
				if (value !is MutableMapMarker) {
					throwClassCast(value, "kotlin.collections.MutableMap")
				}
			}

			try {
				return value as Map<*, *>?
			} catch (e: ClassCastException) {
				CoreHelpers.sanitizeStackTrace(e, AppUtils::class.java.name)
				throw e
			}
		}

		/**
		 * Same rules as asMutableMap, for sets: a marked collection without MutableSetMarker is
		 * rejected, and anything else must be null or a Set.
		 */
		@JvmStatic
		fun asMutableSet(value: Any?): Set<*>? {
			if (value is KotlinCollectionMarker) {
				if (value !is MutableSetMarker) {
					throwClassCast(value, "kotlin.collections.MutableSet")
				}
			}

			try {
				return value as Set<*>?
			} catch (e: ClassCastException) {
				CoreHelpers.sanitizeStackTrace(e, AppUtils::class.java.name)
				throw e
			}
		}

		/**
		 * Null passes without a check. Example: a TwoArgFunction checked against arity 3 throws "…
		 * cannot be cast to kotlin.jvm.functions.Function3".
		 */
		@JvmStatic
		fun checkFunctionType(arity: Int, value: Any?) {
			if (value != null) {
				if (!isFunctionOfArity(arity, value)) {
					throwClassCast(value, "kotlin.jvm.functions.Function$arity")
				}
			}
		}

		/**
		 * Splits a type's flat argument list among a classifier and the classes around it.
		 * Starting at offset, each classifier takes as many arguments as it declares type
		 * parameters. Example: inner class Inner<A> in Outer<B> with arguments [a, b] gives Inner
		 * [a], and at offset 1 Outer gets [b]. A null or error classifier gives null.
		 */
		@JvmStatic
		fun buildOuterArguments(type: SimpleTypeNode, classifier: ClassifierNode?, offset: Int): OuterTypeArguments? {
			if (classifier != null) {
				if (!ErrorTypes.isError(classifier)) {
					val end: Int = classifier.declaredTypeParameters().size + offset
					if (!classifier.isInner()) {
						if (end != type.typeArguments().size) {
							LocalityChecks.isLocal(classifier)
						}

						// A non-inner classifier ends the chain and takes every argument from
						// offset to the end of the list, whatever its own parameter count.
						return OuterTypeArguments(classifier, type.typeArguments().subList(offset, type.typeArguments().size), null)
					}

					val arguments = type.typeArguments().subList(offset, end)
					val container = classifier.containingDeclaration()
					// An inner classifier hands the arguments after its own to its containing
					// declaration. If that declaration is not a classifier, the chain ends with
					// null there.
					return OuterTypeArguments(classifier, arguments, buildOuterArguments(type, if (container is ClassifierNode) container else null, end))
				}
			}

			return null
		}

		/**
		 * Parallelism must be at least 1; zero and any negative value go to rejectArgument with
		 * the value attached to the message.
		 */
		@JvmStatic
		fun checkParallelism(parallelism: Int) {
			if (parallelism >= 1) {
				return
			}
			Failures.rejectArgument(TextJoin.withNumber(parallelism, "Expected positive parallelism level, but got "))
		}

		/**
		 * Index bounds are checked before order. Example with size 5: (0, 6) throws
		 * IndexOutOfBoundsException, (3, 2) is an invalid argument, and (2, 2) passes as an empty
		 * range.
		 */
		@JvmStatic
		fun checkRangeBounds(fromIndex: Int, toIndex: Int, size: Int) {
			if (fromIndex < 0 || toIndex > size) {
				throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
			}
			if (fromIndex <= toIndex) {
				return
			}
			Failures.invalidArgument(Codes.joinRange(fromIndex, toIndex, "fromIndex: ", " > toIndex: "))
		}

		/**
		 * Builds a child context that shares context's components. Bit 2 of mask drops owner, so
		 * the parent's type parameter resolver is reused. With an owner, a new
		 * ChildTypeParameterResolver over container is used instead. The lazy part is computed
		 * from ContextLambda kind 5 only when first read.
		 */
		@JvmStatic
		fun createFlowWithDefaults(context: ResolutionContext, container: ContainerDescriptor, owner: TypeParameterOwner?, mask: Int): ResolutionContext {
			var typeParameterOwner: TypeParameterOwner? = owner
			if ((mask and 2) != 0) {
				typeParameterOwner = null
			}

			val initializer = ContextLambda(context, 5, container)
			val lazyValue: LazyValue = Commons.lazyOf(LazyMode.NONE, initializer)
			val components = context.components as ResolverComponents
			val resolver: TypeParamResolver = if (typeParameterOwner != null) ChildTypeParameterResolver(context, container, typeParameterOwner, 0) else context.typeParameterResolver as TypeParamResolver
			return ResolutionContext(components, resolver, lazyValue)
		}

		/**
		 * Returns the charset to encode with, paired with the media type to send. A null type
		 * gives UTF-8 and null. A type that names a charset keeps it, and that charset is used.
		 */
		@JvmStatic
		fun getContent(mediaType: MediaTypeValue?): ValuePair {
			var charset: Charset = DefaultCharsets.UTF_8
			var resolvedType: MediaTypeValue? = mediaType
			if (resolvedType != null) {
				val declared: Charset? = MediaTypeValue.charsetOf(resolvedType)
				if (declared == null) {
					// A type without a charset gets "; charset=utf-8" appended and is parsed
					// again. Example: text/plain becomes text/plain; charset=utf-8 with UTF-8. If
					// the new string does not parse, the type becomes null while UTF-8 stays.
					val withCharset = resolvedType.toString() + "; charset=utf-8"
					try {
						resolvedType = Lookups.parseMediaType(withCharset)
					} catch (e: IllegalArgumentException) {
						resolvedType = null
					}
				} else {
					charset = declared
				}
			}

			return ValuePair(charset, resolvedType)
		}

		/**
		 * Describes a Java class as a class id plus an array dimension count.
		 */
		@JvmStatic
		fun toArrayTypeInfo(type: Class<*>): ClassLiteral {
			var dimensions = 0
			var componentClass: Class<*> = type
			// Array layers are peeled off one by one. Example: int[][] gives 2 dimensions around
			// the primitive int.
			while (componentClass.isArray) {
				dimensions++
				componentClass = componentClass.componentType
			}

			if (componentClass.isPrimitive) {
				if (componentClass == Void.TYPE) {
					return ClassLiteral(ClassIdentifier.topLevel(BuiltinFqNames.unit.toSafe()), dimensions)
				}

				val kind = PrimitiveJvmTypes.forName(componentClass.name).primitiveType()
				// For a primitive, one dimension becomes the primitive array type itself. Example:
				// int[][] ends as the int array type name with 1 dimension, and void maps to Unit.
				if (dimensions > 0) {
					return ClassLiteral(ClassIdentifier.topLevel(kind.arrayTypeName.value as QualifiedName), dimensions - 1)
				}
				return ClassLiteral(ClassIdentifier.topLevel(kind.typeName.value as QualifiedName), dimensions)
			} else {
				// A reference class is mapped to its Kotlin counterpart when JavaKotlinClassMap
				// knows one (java.lang.String becomes kotlin.String); otherwise its own id is
				// kept.
				val classId: ClassIdentifier = ClassIds.of(componentClass)
				val mapped: ClassIdentifier? = JavaKotlinClassMap.mapJavaToKotlin(classId.asFqName())
				val result: ClassIdentifier = mapped ?: classId
				return ClassLiteral(result, dimensions)
			}
		}

		/**
		 * Gives a classifier's type parameters plus those it can see from the declarations around
		 * it.
		 */
		@JvmStatic
		fun getAllParameters(classifier: ClassifierNode): List<*> {
			val declared: List<*> = classifier.declaredTypeParameters()
			// A classifier that is neither inner nor declared inside a callable gets only its
			// declared parameters.
			if (!classifier.isInner() && classifier.containingDeclaration() !is CallableMember) {
				return declared
			}

			// Walks the containing declarations, excluding the classifier itself, keeping those
			// the takeWhile and filter conditions of SequenceLambdas allow. It collects their
			// parameters and also looks up the nearest ClassDescriptorNode's constructor
			// parameters.
			val parents = ParentsLambda.INSTANCE
			val ancestors = Sequences.drop(Sequences.generate(classifier, parents), 1)
			val limited = TakeWhileSequence(ancestors, SequenceLambdas.takeWhileCondition)
			val filtered = FilteringSequence(limited, true, SequenceLambdas.filterCondition)
			val outerParameters = Sequences.toList(FlatteningSequence(filtered, SequenceLambdas.flattenTransform, SequenceIterators.ITERATOR))
			val iterator = Sequences.drop(Sequences.generate(classifier, parents), 1).iterator()

			var found: Any? = null
			while (iterator.hasNext()) {
				val next = iterator.next()
				if (next is ClassDescriptorNode) {
					found = next
					break
				}
			}

			val owner = found as ClassDescriptorNode?
			var ownerParameters: List<*>? = null
			if (owner != null) {
				val ownerConstructor = owner.typeConstructor()
				if (ownerConstructor != null) {
					ownerParameters = ownerConstructor.getParameters()
				}
			}

			val parameters: List<*> = ownerParameters ?: EmptyLists.INSTANCE
			// When neither source has parameters, the declared list is returned unchanged.
			if (outerParameters.isEmpty() && parameters.isEmpty()) {
				return classifier.declaredTypeParameters()
			}

			val combined = CollectionHelpers.concat(outerParameters, parameters)
			val captured = ArrayList<Any?>(IterableSizes.collectionSizeOrDefault(combined, 10))
			// Each outer parameter is wrapped as a CapturedTypeParameter with the declared count
			// as its index offset, and the wrappers are listed after the declared parameters.
			for (parameter in combined) {
				val size = declared.size
				captured.add(CapturedTypeParameter(parameter as TypeParameterNode, classifier, size))
			}

			return CollectionHelpers.concat(declared, captured)
		}

		/**
		 * Copies into an array of exactly newSize floats: longer sources are cut and shorter ones
		 * padded with zeros. Example: [1, 2, 3] gives [1, 2] for size 2 and [1, 2, 3, 0, 0] for
		 * size 5. A negative size goes to negativeSize and gives null.
		 */
		@JvmStatic
		fun copyFloatArray(source: FloatArray, newSize: Int): FloatArray? {
			if (newSize >= 0) {
				val length = source.size
				if (length < 0) {
					throw ArrayIndexOutOfBoundsException()
				}
				val copyLength = Math.min(newSize, length)
				val copy = FloatArray(newSize)
				System.arraycopy(source, 0, copy, 0, copyLength)
				return copy
			} else {
				ThrowHelpers.negativeSize()
				return null
			}
		}

		/**
		 * An empty annotation set returns the same context object. Otherwise a new context keeps
		 * the components and resolver and adds a lazy part from ContextLambda kind 6.
		 */
		@JvmStatic
		fun withAnnotations(context: ResolutionContext, annotations: AnnotationsNode): ResolutionContext {
			if (annotations.isEmpty()) {
				return context
			} else {
				val components = context.components as ResolverComponents
				val resolver = context.typeParameterResolver as TypeParamResolver
				val initializer = ContextLambda(context, 6, annotations)
				val lazyValue: LazyValue = Commons.lazyOf(LazyMode.NONE, initializer)
				return ResolutionContext(components, resolver, lazyValue)
			}
		}

		/**
		 * Cuts path data into commands, one per command letter, each with its numbers. Example:
		 * "M10-5.5.5z" gives M with [10, -5.5, 0.5], then z with no numbers. A number that does
		 * not parse reports the failing segment and gives null.
		 */
		@JvmStatic
		fun parseSvgPath(pathData: String): Array<PathCommand>? {
			val commands = ArrayList<PathCommand>()
			var start = 0
			var end = 1

			while (end < pathData.length) {
				// advance to the next command letter; 'e'/'E' belong to exponents
				while (end < pathData.length) {
					val ch = pathData[end]
					// A segment ends before the next ASCII letter. 'e' and 'E' are excluded
					// because they mark exponents, so "1e-5" stays one number.
					if (((ch - 'Z') * (ch - 'A') <= 0 || (ch - 'z') * (ch - 'a') <= 0) && ch != 'e' && ch != 'E') {
						break
					}
					end++
				}

				// Blank segments are dropped. The first character is the command, and z or Z takes
				// no numbers.
				val segment = pathData.substring(start, end).trim { it <= ' ' }
				if (segment.isNotEmpty()) {
					val values: FloatArray?
					if (segment[0] != 'z' && segment[0] != 'Z') {
						try {
							// Each number is at least one character long, so the segment's length
							// is enough room for all of them. The array is then cut to the count
							// actually found.
							val parsed = FloatArray(segment.length)
							val length = segment.length
							var count = 0
							var position = 1
							while (position < length) {
								var afterExponent = false
								var seenDot = false
								var numberEnded = false
								var keepEndChar = false
								var cursor = position
								while (cursor < segment.length) {
									val ch = segment[cursor]
									if (ch != ' ') {
										if (ch != 'E' && ch != 'e') {
											when (ch) {
												',' -> {
													afterExponent = false
													numberEnded = true
												}
												'-' -> {
													// A minus sign that is not the first character and
													// does not follow an exponent ends the number and
													// starts the next one. In "10-5" it splits 10 from
													// -5.
													if (cursor != position && !afterExponent) {
														numberEnded = true
														keepEndChar = true
													}
													afterExponent = false
												}
												'.' -> {
													// A second dot also starts a new number, so ".5.5"
													// reads as 0.5 and 0.5.
													if (!seenDot) {
														seenDot = true
													} else {
														numberEnded = true
														keepEndChar = true
													}
													afterExponent = false
												}
												else -> afterExponent = false
											}
										} else {
											// Only the character right after e or E counts as an
											// exponent sign; any other character clears the flag.
											afterExponent = true
										}
									} else {
										afterExponent = false
										numberEnded = true
									}

									if (numberEnded) {
										break
									}
									cursor++
								}

								if (position < cursor) {
									parsed[count] = segment.substring(position, cursor).toFloat()
									count++
								}

								// A space or comma is skipped. A minus or dot that ended a number
								// is kept as the first character of the next one.
								position = if (keepEndChar) cursor else cursor + 1
							}

							values = copyFloatArray(parsed, count)
						} catch (e: NumberFormatException) {
							ErrorReporter.failWithCause(TextJoin.join3("error in parsing \"", segment, "\""), e)
							return null
						}
					} else {
						values = FloatArray(0)
					}

					commands.add(PathCommand(segment[0], values))
				}

				start = end
				end++
			}

			// The loop stops before the last character is used as a segment start. A single letter
			// left at the end, such as a closing z, is added here with no numbers.
			if (end - start == 1 && start < pathData.length) {
				commands.add(PathCommand(pathData[start], FloatArray(0)))
			}

			return commands.toTypedArray()
		}

		/**
		 * Scales the srcRect part of source to dstWidth by dstHeight. Sizes change by halves or
		 * doubles, one pass at a time, drawn through bitmaps from ColorSpaceBitmaps. Both sizes
		 * must be above 0 and srcRect must be non-empty and lie inside source, otherwise
		 * invalidArgument is raised.
		 */
		@JvmStatic
		fun createScaledBitmap(source: Bitmap, dstWidth: Int, dstHeight: Int, srcRect: Rect): Bitmap? {
			var current: Bitmap? = source
			if (dstWidth > 0 && dstHeight > 0) {
				if (!srcRect.isEmpty && srcRect.left >= 0 && srcRect.right <= source.width && srcRect.top >= 0 && srcRect.bottom <= source.height) {
					// A software Canvas cannot draw from a HARDWARE bitmap, so such a source is
					// first copied to a mutable software config.
					if (source.config == Bitmap.Config.HARDWARE) {
						val config = Bitmap.Config.ARGB_8888
						current = source.copy(if (Build.VERSION.SDK_INT >= 31) HardwareConfigs.configFor(source) else config, true)
					}

					val width = srcRect.width()
					val height = srcRect.height()
					val scaleX = dstWidth.toFloat() / width
					val scaleY = dstHeight.toFloat() / height
					var left = srcRect.left
					var top = srcRect.top
					// Nothing to scale or crop. A mutable source is copied so the caller gets a
					// separate bitmap. Otherwise current is returned, which is the source itself
					// unless it was a HARDWARE bitmap.
					if (left == 0 && top == 0 && dstWidth == source.width && dstHeight == source.height) {
						if (source.isMutable && source === current) {
							return source.copy(source.config, true)
						}
						return current
					}

					// With SRC blending, each drawn pixel replaces the destination pixel instead
					// of being mixed with what is under it.
					val paint = Paint(Paint.ANTI_ALIAS_FLAG)
					paint.isFilterBitmap = true
					if (Build.VERSION.SDK_INT >= 29) {
						BlendModes.useSrcBlendMode(paint)
					} else {
						paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
					}

					// Same size as the crop: a plain copy of the srcRect area, shifted so that
					// area starts at 0,0.
					if (width == dstWidth && height == dstHeight) {
						val result = Bitmap.createBitmap(dstWidth, dstHeight, current!!.config)
						Canvas(result).drawBitmap(current, (-left).toFloat(), (-top).toFloat(), paint)
						return result
					}

					// The pass count is log2 of the scale, rounded away from zero. Example: scale
					// 8 gives 3, scale 0.125 gives -3, 0.3 gives -2, and 1 gives 0, which means no
					// pass on that axis.
					val log2 = Math.log(2.0)
					val stepsX: Int
					if (scaleX > 1.0f) {
						stepsX = Math.ceil(Math.log(scaleX.toDouble()) / log2).toInt()
					} else {
						stepsX = Math.floor(Math.log(scaleX.toDouble()) / log2).toInt()
					}
					val stepsY: Int = (if (scaleY > 1.0f) Math.ceil(Math.log(scaleY.toDouble()) / log2) else Math.floor(Math.log(scaleY.toDouble()) / log2)).toInt()

					val linearSpace = ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
					var scratch: Bitmap?
					val oversized: Int
					// A source that is already RGBA_F16 in linear extended sRGB is drawn from
					// directly. Otherwise the crop is first drawn at native size into a new bitmap
					// sized for the largest upscale pass, and the offsets become 0.
					if (source.config == Bitmap.Config.RGBA_F16 && source.colorSpace == linearSpace) {
						oversized = 0
						scratch = null
					} else {
						val linearCopy = ColorSpaceBitmaps.create(if (stepsX > 0) scaleStep(width, dstWidth, 1, stepsX) else width, if (stepsY > 0) scaleStep(height, dstHeight, 1, stepsY) else height, source, true)
						val canvas = Canvas(linearCopy)
						scratch = current
						canvas.drawBitmap(scratch!!, (-left).toFloat(), (-top).toFloat(), paint)
						current = linearCopy
						top = 0
						left = 0
						oversized = 1
					}

					val srcBounds = Rect(left, top, width, height)
					val dstBounds = Rect()
					var stepX = stepsX
					var stepY = stepsY
					// Each pass moves both step counters one nearer 0 and draws the last result
					// into a bitmap of the next size, then swaps the two. Example: width 100 to
					// 800 with 3 passes draws 100 into 200, then 200 into 400, then 400 into 800.
					while (stepX != 0 || stepY != 0) {
						if (stepX < 0) {
							stepX++
						} else if (stepX > 0) {
							stepX--
						}
						if (stepY < 0) {
							stepY++
						} else if (stepY > 0) {
							stepY--
						}

						dstBounds.set(0, 0, scaleStep(width, dstWidth, stepX, stepsX), scaleStep(height, dstHeight, stepY, stepsY))
						val lastStep = stepX == 0 && stepY == 0
						val matchesTarget = scratch != null && scratch.width == dstWidth && scratch.height == dstHeight
						var reuse = false
						// The spare bitmap is reused on every pass except the last. On the last
						// pass it is reused only when it already has the target size and no
						// oversized first copy was made. It is never reused when it is the source.
						if (scratch != null && scratch !== source) {
							val space = ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
							if (scratch.config == Bitmap.Config.RGBA_F16 && scratch.colorSpace == space && (!lastStep || matchesTarget && oversized == 0)) {
								reuse = true
							}
						}

						// A new bitmap is sized for the largest pass on an upscaling axis, or for
						// this pass when downscaling. Its last argument is true on every pass but
						// the last.
						if (!reuse) {
							if (scratch !== source && scratch != null) {
								scratch.recycle()
							}
							scratch = ColorSpaceBitmaps.create(scaleStep(width, dstWidth, if (stepX > 0) oversized else stepX, stepsX), scaleStep(height, dstHeight, if (stepY > 0) oversized else stepY, stepsY), source, !lastStep)
						}

						// Only the srcBounds area of the current bitmap is drawn, so an oversized
						// bitmap holding a smaller pass still works.
						Canvas(scratch!!).drawBitmap(current!!, srcBounds, dstBounds, paint)
						srcBounds.set(dstBounds)
						val swap = scratch
						scratch = current
						current = swap
					}

					// After the last swap, the spare holds the previous pass and is recycled
					// unless it is the source; current holds the result.
					if (scratch !== source && scratch != null) {
						scratch.recycle()
					}
					return current
				}
				Failures.invalidArgument("srcRect must be contained by srcBm!")
				return null
			}
			Failures.invalidArgument("dstW and dstH must be > 0!")
			return null
		}

		/**
		 * Needs a declared no-argument constructor that is public; a non-public one throws
		 * RuntimeException. A missing constructor, InstantiationException or
		 * IllegalAccessException go to cannotCreateInstance. Any exception thrown inside the
		 * constructor is not caught and reaches the caller.
		 */
		@JvmStatic
		fun newInstanceOf(modelClass: Class<*>): StoreModel? {
			val constructor: Constructor<*>

			try {
				constructor = modelClass.getDeclaredConstructor()
			} catch (e: NoSuchMethodException) {
				ThrowHelpers.cannotCreateInstance("Cannot create an instance of ", modelClass, e)
				return null
			}

			if (!Modifier.isPublic(constructor.modifiers)) {
				throw RuntimeException("Cannot create an instance of $modelClass")
			}

			try {
				return constructor.newInstance() as StoreModel
			} catch (e: InstantiationException) {
				ThrowHelpers.cannotCreateInstance("Cannot create an instance of ", modelClass, e)
				return null
			} catch (e: IllegalAccessException) {
				ThrowHelpers.cannotCreateInstance("Cannot create an instance of ", modelClass, e)
				return null
			}
		}

		/**
		 * Steps the prepared statement once. The statement is closed on both paths: on failure
		 * closeFinally gets the error before it is rethrown, and on success it gets null.
		 */
		@JvmStatic
		fun executeStatement(database: MigrationDatabase, sql: String) {
			val statement: CompiledStatement = database.prepare(sql)

			try {
				statement.step()
			} catch (e: Throwable) {
				LibrarySupport.closeFinally(statement, e)
				throw e
			}

			LibrarySupport.closeFinally(statement, null)
		}
	}
}
