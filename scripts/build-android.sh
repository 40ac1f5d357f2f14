#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin has
#   - copied every aar-type dependency (transitive and test scope too) to target/aar-files/,
#   - unpacked jetifier-core's default.generated.config to target/jetifier/,
#   - unpacked arouter-compiler and its dependencies to target/apt/ (javac -processorpath).
# It then
#   1. unzips each AAR, jetifies (android.support -> androidx) its classes and res XML and the
#      ARouter annotation processor, and copies all library classes into target/classes,
#   2. runs aapt over src/main/res + every AAR res/ -> target/resources.ap_, full R.java for the app
#      package and org.devio.hi.ui, and a slim R.java for every library package that has resources,
#   3. writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
base=$1; target=$2
aars=$target/aar
libclasses=$target/aar-classes
tojetify=$target/aar-classes-jetify
classes=$target/classes
gen=$target/generated-sources/r
assets=$target/merged-assets
cfg=$target/generated-test-resources/android/com/android/tools
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
app_pkg=com.dalvitor.app
extra_pkgs=(org.devio.hi.ui)

rm -rf "$gen" "$assets" "$aars" "$libclasses" "$tojetify"
mkdir -p "$gen" "$classes" "$assets" "$cfg" "$aars" "$libclasses" "$tojetify"
res_args=(-S "$base/src/main/res")
lib_rtxt=()
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$assets/"

for f in "$target"/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar)
  mkdir -p "$d"; unzip -qo "$f" -d "$d"
  # like the Android Gradle plugin, leave androidx and material alone (androidx.core keeps its own
  # android.support.v4.os/app AIDL classes); jetify only the other libraries
  case $(basename "$d") in androidx.*|com.google.android.material.*) out=$libclasses ;; *) out=$tojetify ;; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out" || [ $? -le 1 ]; fi  # 1 = warning (empty jar)
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$assets/"; fi
  if [ -s "$d/R.txt" ]; then lib_rtxt+=("$d"); fi
done
rm -f "$libclasses"/META-INF/MANIFEST.MF "$tojetify"/META-INF/MANIFEST.MF "$tojetify"/META-INF/*.SF "$tojetify"/META-INF/*.RSA "$tojetify"/META-INF/*.DSA

# aapt (v1) rejects two aapt2-only forms in library values: <attr name="android:foo" format="..."/>
# inside declare-styleable, and the short <id name="x"/> tag.
find "$aars" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e \
  's/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)/$1$2/g; s/(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g; s/<id\s+name=/<item type="id" name=/g'
# aapt (v1) needs ids declared before use; aapt2 accepts forward @id/ references in layouts
find "$aars" -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'

# No Gradle, so no Jetifier: several Central artifacts (ARouter 1.5.2, SmartRefreshLayout kernel,
# Stetho 1.5.1, arouter-compiler) still name android.support classes.
perl "$base/scripts/jetify.pl" "$target/jetifier/default.generated.config" "$tojetify" "$target/apt" \
  $(ls -d "$aars"/*/ | grep -vE '/(androidx\.|com\.google\.android\.material\.)')
cp -r "$libclasses/." "$tojetify/." "$classes/"

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$assets" \
  -I "$fw" -J "$gen" -F "$target/resources.ap_" \
  --custom-package "$app_pkg" --extra-packages "$(IFS=:; echo "${extra_pkgs[*]}")" \
  --output-text-symbols "$target"

# one slim R class per library package (only its own symbols, final ids from the app's R.txt)
for d in "${lib_rtxt[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  perl "$base/scripts/rgen.pl" "$target/R.txt" "$gen" "$pkg" "$d/R.txt"
done

cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
PROPS
