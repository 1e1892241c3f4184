#!/usr/bin/env bash
# Run by Maven (generate-sources): links the sources that are in the build into target/src and
# compiles the Android resources of the app and of every AAR with Debian's aapt into R classes
# (target/src) and a resource package that Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")  # the build directory (Maven's project.build.directory)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. Sources: src/main/java and stubs/, less the files (or folders, ending in /) listed in
#    build/excluded.txt; those also listed in the file named by MH_INCLUDE, if set, stay in.
rm -rf "$T/src"; mkdir -p "$T/src"
grep -v '^\s*#' build/excluded.txt | sed '/^\s*$/d' | grep -vxF -f "${MH_INCLUDE:-/dev/null}" > "$T/excluded.list" || true
for root in src/main/java stubs; do
  if [ -d "$root" ]; then find "$root" -type f \( -name "*.kt" -o -name "*.java" \); fi
done | grep -vF -f "$T/excluded.list" | while read -r f; do
  rel=${f#src/main/java/}; rel=${rel#stubs/}
  mkdir -p "$T/src/$(dirname "$rel")"
  ln -sf "$PWD/$f" "$T/src/$rel"
done

# 2. Resources: each AAR's res/ made readable for aapt, then one aapt run for all packages.
stamp="$T/res-lib/.done"
if [ ! -f "$stamp" ] || [ -n "$(find build/fix_res.py pom.xml -newer "$stamp")" ]; then
  rm -rf "$T/res-lib"; mkdir -p "$T/res-lib"
  : > "$T/res-lib/dropped-attrs.txt"
  aapt dump resources "$FRAMEWORK" | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's|android:attr/||' | sort -u > "$T/framework-attrs.txt"
  for aar in build/android-libs/target/aar/*/; do
    name=$(basename "$aar")
    pkg=$(grep -oE 'package="[^"]+"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    echo "$pkg" > "$T/res-lib/$name.package"
    [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && python3 build/fix_res.py "$aar/res" "$T/res-lib/$name" "$T/framework-attrs.txt" "$T/res-lib/dropped-attrs.txt"
  done
  touch "$stamp"
fi
res_args=(-S src/main/res)
for d in "$T"/res-lib/*/; do res_args+=(-S "$d"); done
packages=$(cat "$T"/res-lib/*.package | sort -u | grep -vx 'com.zenrevo.mh_ark' | paste -sd: -)
mkdir -p "$T/classes"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/src" --extra-packages "$packages" -F "$T/resources.ap_" \
  $( [ -d src/main/assets ] && echo -A src/main/assets )
android_all=$(find ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2 -name '*.jar' | head -1)
[ -s "$T/framework-attr-ids.txt" ] || javap -constants -classpath "$android_all" 'android.R$attr' > "$T/framework-attr-ids.txt"
python3 build/fix_r.py "$T/res-lib/dropped-attrs.txt" "$T/framework-attr-ids.txt" $(find "$T/src" -name R.java)

# 3. Where Robolectric finds the resource package and the manifest.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.zenrevo.mh_ark
PROPS
