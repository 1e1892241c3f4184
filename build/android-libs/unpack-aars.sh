#!/usr/bin/env bash
# Merges the classes of every AAR in target/aar-files into target/classes, and keeps each AAR's
# res/ and AndroidManifest.xml in target/aar/NAME/ for the app's aapt run.
set -euo pipefail
unz() { unzip -q -o "$@" || [ $? -eq 11 ]; }  # 11: nothing matched (an empty jar)
cd "$(dirname "$0")/target"
mkdir -p classes aar
for f in aar-files/*.aar; do
  name=$(basename "$f" .aar)
  [ "$f" -ot "aar/$name/.done" ] 2>/dev/null && continue
  rm -rf "aar/$name"; mkdir -p "aar/$name"
  unz "$f" -d "aar/$name"
  [ -f "aar/$name/classes.jar" ] && unz "aar/$name/classes.jar" -d classes -x 'META-INF/*'
  # Kotlin needs each library's META-INF/*.kotlin_module to see its top-level functions
  # (preferencesDataStore, lifecycleScope, viewModels, ...); their names are unique per library.
  [ -f "aar/$name/classes.jar" ] && unz "aar/$name/classes.jar" 'META-INF/*.kotlin_module' -d classes
  for lib in "aar/$name"/libs/*.jar; do [ -f "$lib" ] && unz "$lib" -d classes -x 'META-INF/*'; done
  touch "aar/$name/.done"
done
