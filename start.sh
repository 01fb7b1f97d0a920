#!/usr/bin/env bash
# Starts one release the way its users do: the API stand-in server as a process, then the app under Robolectric
# (the Android host) from its manifest's Application and launcher, through its splash to its home screen, printing
# what that screen shows; on x86_64 also a PNG of it (Robolectric's native graphics exist there only).
# usage: ./start.sh pqd|sqd [port]
set -euo pipefail
cd "$(dirname "$0")"
app=${1:?usage: ./start.sh pqd|sqd [port]}
port=${2:-18080}
mvn -q -B -pl stubs -am package dependency:build-classpath -DskipTests -Dmdep.outputFile="$PWD/stubs/target/classpath.txt"
log=$(mktemp)
java -cp "stubs/target/classes:$(cat stubs/target/classpath.txt)" com.cityapp.server.ApiServer "$port" > >(tee "$log") 2>&1 &
server=$!
trap 'kill $server 2>/dev/null; rm -f "$log"' EXIT
# the app must reach this server, not whatever else may hold the port
until grep -q listening "$log"; do
  kill -0 $server 2>/dev/null || { echo "the API stand-in could not listen on port $port; give a free one: ./start.sh $app PORT" >&2; exit 1; }
  sleep 0.2
done
graphics=LEGACY
case "$(uname -m)" in x86_64|amd64) graphics=NATIVE ;; esac
mvn -q -B -pl "$app" -am test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.port="$port" -Drobolectric.graphicsMode="$graphics" -Dstart.png="$PWD/$app/target/home.png"
