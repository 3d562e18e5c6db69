#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources); the facts behind it are in ../shared/BUILD.md.
# 1. Unpacks each AAR that maven-dependency-plugin copied into target/aars: its classes.jar and libs/*.jar
#    go to target/classes (test AARs to target/test-classes), where javac and surefire see them.
# 2. Compiles the libraries' res and the app's res with Debian's aapt2 and links them against
#    framework-res.apk into target/resources.ap_ (read by Robolectric) and the app's R.java.
# 3. Gives every library package that has resources a small R whose nested classes extend the app's.
# 4. Writes the test_config.properties through which Robolectric finds the manifest and resources.
set -euo pipefail
base=$(cd "$1" && pwd)
mkdir -p "$2"
target=$(cd "$2" && pwd)
app_package=zalrovex.studio.portableweatherstation
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aars/unpacked
gen=$target/generated-sources/r
mkdir -p "$work" "$target/classes" "$target/test-classes" "$gen"

lib_zips=()
lib_packages=()
unpack() {  # $1 = folder of AARs, $2 = class folder
  local aar name dir jar
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$work/$name
    if [ ! -e "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
      fi
      touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    if [ -e "$dir/res.zip" ]; then
      lib_zips+=(-R "$dir/res.zip")
      lib_packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
}
unpack "$target/aars/main" "$target/classes"
lib_zips_main=("${lib_zips[@]}")
unpack "$target/aars/test" "$target/test-classes"

rm -rf "$target/res" && mkdir -p "$target/res"
aapt2 compile --dir "$base/src/main/res" -o "$target/res/app.zip"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$gen" && mkdir -p "$gen"
aapt2 link -o "$target/resources.ap_" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
  --min-sdk-version 21 --target-sdk-version 30 --auto-add-overlay --no-version-vectors \
  --java "$gen" --output-text-symbols "$target/res/R.txt" "${assets[@]}" \
  "${lib_zips_main[@]}" -R "$target/res/app.zip"

app_r=$gen/${app_package//.//}/R.java
sed -i 's/public static final class/public static class/' "$app_r"
types=$(sed -n 's/.*public static class \([a-z_]*\) {.*/\1/p' "$app_r")
for package in $(printf '%s\n' "${lib_packages[@]}" | sort -u); do
  [ "$package" = "$app_package" ] && continue
  mkdir -p "$gen/${package//.//}"
  {
    echo "package $package;"
    echo "public final class R {"
    for type in $types; do
      echo "  public static final class $type extends $app_package.R.$type {}"
    done
    echo "}"
  } > "$gen/${package//.//}/R.java"
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
EOF
